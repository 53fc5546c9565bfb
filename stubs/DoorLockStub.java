/*
 * Stand-in for the door-lock vendor's service, which cannot be had here (see README).
 * It answers POST /device/info as HouseNumberStateController.queryData calls it: headers appId and
 * sign (MD5 of appId + appSecret), body {"categoryId":..,"luid":..} AES-encrypted with appSecret
 * (AES/ECB/PKCS5Padding, base64). It answers {"data":{"battery":N}} for a luid listed in the devices
 * file (lines "luid,battery"), and an error without data for an unknown luid or a wrong sign.
 * Start: java stubs/DoorLockStub.java
 * Settings (environment): DOOR_LOCK_PORT (18090), DOOR_LOCK_APP_ID, DOOR_LOCK_APP_SECRET (as the
 * service's door-lock settings), DOOR_LOCK_DEVICES (stubs/devices.txt).
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DoorLockStub {

    public static void main(String[] args) throws Exception {
        String appId = env("DOOR_LOCK_APP_ID", "guesthouse");
        String appSecret = env("DOOR_LOCK_APP_SECRET", "Lk8sD3fG7hJ2nP5q");
        String devices = env("DOOR_LOCK_DEVICES", "stubs/devices.txt");
        int port = Integer.parseInt(env("DOOR_LOCK_PORT", "18090"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/device/info", exchange -> {
            String answer;
            try {
                String sign = exchange.getRequestHeaders().getFirst("sign");
                if (!appId.equals(exchange.getRequestHeaders().getFirst("appId")) || !md5(appId + appSecret).equals(sign)) {
                    answer = "{\"code\":401,\"msg\":\"sign error\"}";
                } else {
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "AES"));
                    byte[] body = Base64.getDecoder().decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim());
                    String json = new String(cipher.doFinal(body), StandardCharsets.UTF_8);
                    Matcher luid = Pattern.compile("\"luid\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
                    String battery = luid.find() ? battery(devices, luid.group(1)) : null;
                    answer = battery == null ? "{\"code\":404,\"msg\":\"unknown device\"}"
                            : "{\"code\":200,\"data\":{\"battery\":" + battery + "}}";
                }
            } catch (Exception e) {
                answer = "{\"code\":400,\"msg\":\"bad request\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("door-lock stand-in on 127.0.0.1:" + port);
    }

    private static String battery(String devices, String luid) throws Exception {
        for (String line : Files.readAllLines(Paths.get(devices))) {
            String[] parts = line.split(",");
            if (parts.length == 2 && parts[0].trim().equals(luid)) {
                return parts[1].trim();
            }
        }
        return null;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String env(String name, String fallback) {
        String value = System.getenv(name);
        return value == null || value.isEmpty() ? fallback : value;
    }
}
