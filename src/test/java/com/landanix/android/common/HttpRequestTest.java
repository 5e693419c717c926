/*
 * Each test starts a fresh server that records every request as one line of method, URI, body and
 * three headers, and always replies with the same two-line body. The tests compare HttpRequest's
 * returned text and these recorded lines. The expected replies show that line breaks are dropped
 * when the body is read, and that any failure comes back as an empty string.
 */
package com.landanix.android.common;

import static org.junit.Assert.assertEquals;

import com.landanix.android.common.Helpers.HttpRequest;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Runs HttpRequest against an HTTPS server on this machine's loopback whose certificate the test trusts. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private HttpsServer server;
    private String base;
    private final List<String> received = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The store's password is needed both to load it and to open its key for the key manager.
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/localhost.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trusting the same store that holds the server's key lets the client accept the server's
        // certificate.
        trust.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        // This becomes the default for every HttpsURLConnection in the JVM, so HttpRequest's
        // connections use it without any change to that class.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        // Port 0 takes any free port; the real one is read back after start to build base.
        server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            // The \A delimiter reads the whole body as one token; an empty body gives no token,
            // hence the empty string.
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " " + (body.hasNext() ? body.next() : "")
                    + " auth=" + exchange.getRequestHeaders().getFirst("Authorization")
                    + " aws=" + exchange.getRequestHeaders().getFirst("AWSID")
                    + " config=" + exchange.getRequestHeaders().getFirst("configKey"));
            byte[] reply = "first line\nsecond".getBytes(StandardCharsets.UTF_8);
            // Path /fail gets status 500 with the same body, showing that HttpRequest discards the
            // body of an error response.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        base = "https://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postSendsTheFormAndHeaders() {
        // The space in the value goes out as + and the integer as its text, with & between pairs.
        List<SimpleEntry> form = Arrays.asList(new SimpleEntry<>("name", "Ann Lee"), new SimpleEntry<>("unit", 7));
        assertEquals("first linesecond", HttpRequest.Post(base + "/session", form, "Bearer t1", "aws-9"));
        assertEquals("first linesecond", HttpRequest.Post(base + "/session", form, "Bearer t2"));
        // With a null form nothing is written, so the body part of the recorded line is empty and
        // two spaces remain.
        assertEquals("first linesecond", HttpRequest.Post(base + "/ping", null));
        assertEquals(Arrays.asList(
                "POST /session name=Ann+Lee&unit=7 auth=Bearer t1 aws=aws-9 config=null",
                "POST /session name=Ann+Lee&unit=7 auth=Bearer t2 aws=null config=null",
                "POST /ping  auth=null aws=null config=null"), received);
    }

    @Test
    public void getSendsItsHeaders() {
        // Here the fourth argument goes out as the configKey header, not as AWSID as in Post.
        assertEquals("first linesecond", HttpRequest.Get(base + "/settings?app=3", null, "Bearer t", "key-1"));
        assertEquals("first linesecond", HttpRequest.Get(base + "/settings", null, "Bearer t"));
        assertEquals("first linesecond", HttpRequest.Get(base + "/settings", null));
        // A form goes as the body, which Java's connection then sends as a POST
        assertEquals("first linesecond", HttpRequest.Get(base + "/settings", Arrays.asList(new SimpleEntry<>("app", 3))));
        assertEquals(Arrays.asList(
                "GET /settings?app=3  auth=Bearer t aws=null config=key-1",
                "GET /settings  auth=Bearer t aws=null config=null",
                "GET /settings  auth=null aws=null config=null",
                "POST /settings app=3 auth=null aws=null config=null"), received);
    }

    @Test
    public void aFailedRequestGivesAnEmptyBody() {
        assertEquals("", HttpRequest.Post(base + "/fail", null));
        assertEquals("", HttpRequest.Get(base + "/fail", null));
        // With the server stopped the connection itself fails, and an invalid URL fails before
        // connecting; both still give an empty string rather than throwing.
        server.stop(0);
        assertEquals("", HttpRequest.Get(base + "/settings", null));
        assertEquals("", HttpRequest.Post("not a url", null));
    }
}
