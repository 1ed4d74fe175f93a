/*
 * Works in three steps that the caller chains: getXmlFromUrl downloads a URL's whole body into a
 * string, getDomElement parses that string into a DOM, and getValue reads one tag's text from an
 * element of that DOM.
 */
package com.bramerel.album.slideshow.creatorfree.dropbox;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Fetches the app feed and reads it as a DOM. A failed fetch or parse is logged and gives null.
 */
public class XMLParser {

	public String getXmlFromUrl(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// A non-success HTTP status makes getInputStream throw, which ends in the null return.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4 KB chunks until the end of the stream; the body is decoded as UTF-8
			// whatever the response declares.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.e("XMLParser", "fetch " + url, e);
			return null;
		}
	}

	public Document getDomElement(String xml) {
		try {
			// A null xml fails inside StringReader and is caught like a parse error, so passing a
			// failed fetch straight in also yields null.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("XMLParser", "parse", e);
			return null;
		}
	}

	/** The text of the first element named tag inside item, or "" when there is none. */
	public String getValue(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		// getElementsByTagName searches all descendants, and getTextContent joins the text of the
		// match's whole subtree.
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}
}
