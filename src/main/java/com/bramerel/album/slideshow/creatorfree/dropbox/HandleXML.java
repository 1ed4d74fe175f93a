/*
 * Downloads an XML document over HTTP on its own thread and pulls four ad identifier strings out
 * of it by element name. fetchXML starts the thread, which opens a GET connection, builds a pull
 * parser without namespace processing over the response stream and passes it to
 * parseXMLAndStoreIt. That method overwrites the matching fields and then clears parsingComplete,
 * the flag a caller polls before reading the getters. Exceptions on either step are printed and
 * not rethrown.
 */
package com.bramerel.album.slideshow.creatorfree.dropbox;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HandleXML {

	/**
	 * Each field starts out as its own tag name and keeps that value unless a closing tag of that
	 * name is parsed.
	 */
	private String StartApp_DevID = "StartApp_DevID";
	private String StartApp_AppID = "StartApp_AppID";
	private String Admob_banner = "Admob_banner";
	private String Admob_Intrestial = "Admob_Intrestial";
	private String urlString = null;
	private XmlPullParserFactory xmlFactoryObject;
	/**
	 * Starts true and turns false only when parsing reaches the end of the document without an
	 * exception; volatile so a polling thread sees the change.
	 */
	public volatile boolean parsingComplete = true;

	public HandleXML(String url) {
		this.urlString = url;
	}

	public String getStartApp_DevID() {
		return StartApp_DevID;
	}

	public String getStartApp_AppID() {
		return StartApp_AppID;
	}

	public String getAdmob_banner() {
		return Admob_banner;
	}

	public String getAdmob_Intrestial() {
		return Admob_Intrestial;
	}

	public void parseXMLAndStoreIt(XmlPullParser myParser) {
		int event;
		// Holds the most recent TEXT event, which may be whitespace between elements; at a
		// recognised closing tag it becomes that field's value.
		String text = null;

		try {
			event = myParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				String name = myParser.getName();

				switch (event) {
				case XmlPullParser.START_TAG:
					break;

				case XmlPullParser.TEXT:
					text = myParser.getText();
					break;

				case XmlPullParser.END_TAG:

					if (name.equals("StartApp_DevID")) {
						StartApp_DevID = text;
					}

					else if (name.equals("StartApp_AppID")) {
						StartApp_AppID = text;
					}
					else if (name.equals("Admob_banner")) {
						Admob_banner = text;
					}
					else if (name.equals("Admob_Intrestial")) {
						Admob_Intrestial = text;
					}
					break;
				}

				event = myParser.next();
			}

			parsingComplete = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void fetchXML() {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					URL url = new URL(urlString);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setReadTimeout(10000 /* milliseconds */);
					conn.setConnectTimeout(15000 /* milliseconds */);
					conn.setRequestMethod("GET");
					conn.setDoInput(true);

					// Starts the query
					conn.connect();
					InputStream stream = conn.getInputStream();

					xmlFactoryObject = XmlPullParserFactory.newInstance();
					XmlPullParser myparser = xmlFactoryObject.newPullParser();

					myparser.setFeature(
							XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
					myparser.setInput(stream, null);

					parseXMLAndStoreIt(myparser);
					stream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		thread.start();
	}
}
