/*
 * Base for endpoint tests. It starts the whole application on a random port and drives it over
 * HTTP with TestRestTemplate, while JdbcTemplate seeds and checks the same database. Each test
 * starts from emptied tables and reads every reply as a fastjson object.
 */
package com.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 接口测试基类：真实服务与数据库，每个测试前清空表
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTest {
    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    @BeforeEach
    void clean() {
        // MySQL TRUNCATE also resets auto-increment counters, so rows inserted during a test get
        // ids from 1 and tests can address them by fixed ids.
        for (String table : new String[]{"repair_admin", "users", "permission_setting", "house", "house_number", "house_number_state",
                "house_price", "house_lock", "house_order", "house_order_bill", "class_schedule"}) {
            jdbc.execute("TRUNCATE TABLE " + table);
        }
    }

    /**
     * 房型及其空闲房间
     */
    protected void house(int id, String roomName, int roomType, int roomPrice, String... roomNumbers) {
        // number is set to how many room numbers are passed. Each room row gets house_status 1,
        // status 1 and the type id as text, and room ids follow the argument order.
        jdbc.update("INSERT INTO house (id, room_name, room_type, room_price, number) VALUES (?, ?, ?, ?, ?)",
                id, roomName, roomType, roomPrice, roomNumbers.length);
        for (String roomNumber : roomNumbers) {
            jdbc.update("INSERT INTO house_number (room_number, house_id, house_status, status) VALUES (?, ?, 1, 1)", roomNumber, id + "");
        }
    }

    protected JSONObject get(String url) {
        return JSON.parseObject(rest.getForObject(url, String.class));
    }

    /**
     * body为对象或HttpEntity
     */
    protected JSONObject post(String url, Object body) {
        return JSON.parseObject(rest.postForObject(url, body, String.class));
    }

    protected JSONObject delete(String url) {
        // No request entity is sent, and the reply body is parsed like the other helpers' replies.
        return JSON.parseObject(rest.exchange(url, HttpMethod.DELETE, null, String.class).getBody());
    }
}
