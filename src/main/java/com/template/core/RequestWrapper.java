/*
 * Reads the whole request body into memory once, at construction, and serves it from that buffer.
 * Downstream code can then read it more than once, and a filter can swap in new bytes with setBody
 * before the handler sees the request. getReader and getInputStream both read the current buffer,
 * and each call starts a fresh stream from the beginning.
 */
package com.template.core;

import org.springframework.util.StreamUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * 保存请求体，可重复读取与替换
 */
public class RequestWrapper extends HttpServletRequestWrapper {
    private byte[] body;

    public RequestWrapper(HttpServletRequest request) throws IOException {
        super(request);
        // Consumes the original stream here, so from this point the body is available only through
        // this wrapper.
        body = StreamUtils.copyToByteArray(request.getInputStream());
    }

    public void setBody(byte[] body) {
        // Streams opened before this call keep reading the old array; only later calls see the new
        // bytes.
        this.body = body;
    }

    @Override
    public BufferedReader getReader() {
        // Always decodes as UTF-8, whatever character encoding the request declares.
        return new BufferedReader(new InputStreamReader(getInputStream(), StandardCharsets.UTF_8));
    }

    @Override
    public ServletInputStream getInputStream() {
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        return new ServletInputStream() {
            @Override
            public boolean isFinished() {
                // Reports finished once every buffered byte has been read.
                return in.available() == 0;
            }

            @Override
            public boolean isReady() {
                // The data is already in memory, so a read never has to wait.
                return true;
            }

            @Override
            public void setReadListener(ReadListener readListener) {
                // Non-blocking reads with a listener are not supported by this stream.
                throw new UnsupportedOperationException();
            }

            @Override
            public int read() {
                // Returns -1 once the buffer is exhausted, as the InputStream contract requires.
                return in.read();
            }
        };
    }
}
