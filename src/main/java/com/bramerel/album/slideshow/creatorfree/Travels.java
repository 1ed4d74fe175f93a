/*
 * IMG is one process-wide mutable list of Data filenames. sdcardPath is static, so all Data share
 * one value.
 */
package com.bramerel.album.slideshow.creatorfree;

import java.util.ArrayList;
import java.util.List;

public class Travels {

    public static final List<Data> IMG = new ArrayList<Data>();

   

    public static final class Data {        

      
        public final String imageFilename;

       
        public static String sdcardPath;

        public Data(String imageFilename) {
            this.imageFilename = imageFilename;
        }
        
    }
}
