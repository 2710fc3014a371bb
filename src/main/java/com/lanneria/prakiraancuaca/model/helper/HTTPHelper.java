package com.lanneria.prakiraancuaca.model.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPHelper {

    /**
     * GETs the url and returns its body with the line breaks left out, so that a one-line file
     * comes back as exactly its text.
     */
    public static String getHTML(String url) throws IOException {
        HttpURLConnection mConnection = (HttpURLConnection) new URL(url).openConnection();
        StringBuilder mHTML = new StringBuilder();

        try {
            BufferedReader mReader = new BufferedReader(new InputStreamReader(mConnection.getInputStream(), "UTF-8"));
            String mLine;

            while ((mLine = mReader.readLine()) != null) {
                mHTML.append(mLine);
            }

        } finally {
            mConnection.disconnect();
        }

        return mHTML.toString();
    }
}
