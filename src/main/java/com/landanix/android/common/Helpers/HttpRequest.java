/*
 * Sends blocking HTTPS requests and returns each response body as one string. The POST and GET
 * methods each set up a connection with fixed timeouts and optional headers. When arguments are
 * given, they write a form-encoded body built by getQuery, then read the whole response. The
 * shorter overloads pass null for the headers they leave out. A bad URL or a failure to connect,
 * write or read returns an empty string instead of an exception, so callers cannot tell a failure
 * from an empty body.
 */
package com.landanix.android.common.Helpers;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * Class for making http Requests
 */

public class HttpRequest {

    /**
     * Post request with parameters.
     * @param url - String the full url for the request
     * @param postArgs - List of SimpleEntry - the parameters of the post
     * @return String The body of the response
     */
    public static String Post(String url, List<AbstractMap.SimpleEntry> postArgs, String authHeader, String awsId)
    {
        try
        {
            URL hostAddress = new URL(url);
            HttpsURLConnection con = (HttpsURLConnection) hostAddress.openConnection();
            // Timeouts are in milliseconds: 10 s with no data while reading, and 15 s to establish
            // the connection.
            con.setReadTimeout(10000);
            con.setConnectTimeout(15000);
            con.setRequestMethod("POST");
            con.setDoInput(true);
            con.setDoOutput(true);
            // Headers are set only for non-null values, so the overloads that pass null send no
            // Authorization or AWSID header.
            if (authHeader != null)
                con.setRequestProperty("Authorization", authHeader);

            if (awsId != null)
                con.setRequestProperty("AWSID", awsId);


            // With null arguments nothing is written, and the request is sent when the response
            // stream is first requested below.
            if (postArgs != null)
            {
                OutputStream os = con.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getQuery(postArgs));
                writer.flush();
                writer.close();
                os.close();

            }


            // getInputStream sends the request if it has not been sent yet. It throws an
            // IOException for error status codes, which ends in the empty-string return. The body
            // is decoded with the platform default charset.
            BufferedReader br=new BufferedReader(new InputStreamReader(con.getInputStream()));

            StringBuffer sb = new StringBuffer();
            String line = "";
            // readLine strips line terminators, so a multi-line body is returned joined with no
            // separators; for example, the lines a and b come back as ab.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            br.close();

            return sb.toString();
        }
        catch (MalformedURLException e) {
            return "";
        }
        catch (IOException e) {
            return "";
        }
    }

    /**
     * Convenience overloads that leave the AWSID header, or both headers, unset.
     */
    public static String Post(String url, List<AbstractMap.SimpleEntry> postArgs, String authHeader)
    {
        return Post(url, postArgs, authHeader, null);
    }
    public static String Post(String url, List<AbstractMap.SimpleEntry> postArgs)
    {
        return Post(url, postArgs, null, null);
    }

    public static String Get(String url, List<AbstractMap.SimpleEntry> postArgs)
    {
        return Get(url, postArgs, null, null);
    }
    /**
     * Get request with header
     * @param url - String the full url for the request
     * @param authHeader - String Value for the authorisation header
     * @return String The body of the response
     */
    public static String Get(String url, List<AbstractMap.SimpleEntry> postArgs, String authHeader)
    {
        return Get(url, postArgs, authHeader, null);
    }

    /**
     * Follows the same steps as Post, but sends a configKey header instead of AWSID and logs I/O
     * failures before returning the empty string.
     */
    public static String Get(String url, List<AbstractMap.SimpleEntry> postArgs, String authHeader, String configKey)
    {
        try
        {
            URL hostAddress = new URL(url);
            HttpsURLConnection con = (HttpsURLConnection) hostAddress.openConnection();
            con.setReadTimeout(10000);
            con.setConnectTimeout(15000);
            con.setRequestMethod("GET");
            con.setDoInput(true);
            if (authHeader != null)
                con.setRequestProperty("Authorization", authHeader);

            if (configKey != null)
                con.setRequestProperty("configKey", configKey);

            if (postArgs != null)
            {
                // Writing a body needs output enabled; Java's connection then sends it as a POST.
                con.setDoOutput(true);
                OutputStream os = con.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getQuery(postArgs));
                writer.flush();
                writer.close();
                os.close();

            }


            BufferedReader br=new BufferedReader(new InputStreamReader(con.getInputStream()));

            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            br.close();

            return sb.toString();
        }
        catch (MalformedURLException e) {
            return "";
        }
        catch (IOException e) {
            Log.e("PING", e.toString());
            return "";
        }
    }

    /**
     * Builds a form-urlencoded string by URL-encoding each key and value as UTF-8 and joining the
     * pairs with '&'. For example, (a, "1 2") and (b, "x&y") give a=1+2&b=x%26y. An empty list
     * gives an empty string. Keys and values must be non-null because toString is called on each.
     */
    private static String getQuery(List<AbstractMap.SimpleEntry> params) throws UnsupportedEncodingException
    {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (AbstractMap.SimpleEntry pair : params)
        {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(pair.getKey().toString(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue().toString(), "UTF-8"));
        }

        return result.toString();
    }

}
