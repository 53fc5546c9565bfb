/*
 * Servlet filter that replaces encrypted JSON request bodies with their plaintext before later
 * filters and controllers see them. Each non-GET body is read whole and parsed as JSON. Its "data"
 * field is RSA-decrypted with the configured private key, then AES-decrypted from Base64 with the
 * configured AES key. The result becomes the body of the RequestWrapper passed down the chain.
 */
package com.template.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.template.common.utils.AES;
import com.template.common.utils.RSAUtils;

import java.io.BufferedReader;
import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

public class ReplaceStreamFilter implements Filter {

    private final static Logger log = LoggerFactory.getLogger(ReplaceStreamFilter.class);
    /**
     * Both keys come from application properties and are injected only if Spring manages this
     * filter instance.
     */
    @Value("${my-security.privateKey}")
    public String privateKey;
    @Value("${aes-key}")
    public String aesKey;

    @SneakyThrows
    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        RequestWrapper requestWrapper = new RequestWrapper((HttpServletRequest) servletRequest);
        // 判断是否是GET请求，直接放行
        if (requestWrapper.getMethod().equals("GET")){
            filterChain.doFilter(requestWrapper,servletResponse);
            return;
        }
        // 获取消息体的读取流
        StringBuffer buffer = new StringBuffer();
        String line = null;
        BufferedReader reader = requestWrapper.getReader();
        // Lines are appended with no separator, so the body is rebuilt as a single line.
        while ((line = reader.readLine())!= null){
            buffer.append(line);
        }
        System.out.println("buffer = " + buffer.toString());
        // Every space is removed before parsing, including any inside JSON string values.
        String bufferString = buffer.toString().replaceAll(" ","");
        System.out.println("bufferString = " + bufferString);
        JSONObject jsonObject = JSON.parseObject(bufferString);
        String data = jsonObject == null ? null : jsonObject.getString("data");
        // 没有密文（如预检请求或空消息体）时以空消息体放行
        if (data == null){
            requestWrapper.setBody(new byte[0]);
            filterChain.doFilter(requestWrapper,servletResponse);
            return;
        }

        // 解密
        String decrypt = RSAUtils.decrypt(data, RSAUtils.getPrivateKey(privateKey));
        // Order matters: the RSA plaintext is itself Base64 AES ciphertext.
        decrypt = AES.decryptFromBase64(decrypt,aesKey);
        //处理body  重置字符流
        requestWrapper.setBody(decrypt.getBytes());
        filterChain.doFilter(requestWrapper,servletResponse);
    }

    public void destroy() {


    }
}
