/*
 * Checks the repair-admin endpoints: registration with an encrypted password, paged search by part
 * of the account, freeze and unfreeze, soft delete, and edits where permission to change a
 * password depends on who is acting. Each test registers its own admins through the API, then
 * reads the table through JDBC to see what was stored.
 */
package com.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.template.common.utils.AesUtils;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RepairAdminControllerTest extends ApiTest {
    private static final String URL = "/auto/repair-admin";

    /**
     * Registers an admin whose account and username are both the given text, asserts success, and
     * returns the generated id by looking it up by account.
     */
    private String register(String account) {
        JSONObject body = JSON.parseObject("{password:'pw',phone:'138'}");
        body.put("account", account);
        body.put("username", account);
        assertEquals(200, post(URL + "/insert", body).getIntValue("code"));
        return jdbc.queryForObject("SELECT id FROM repair_admin WHERE account = ?", String.class, account);
    }

    /**
     * Sends the update as the given admin, whose id travels AES-encrypted in the user_head header;
     * the permission check and update_user are expected to follow it.
     */
    private JSONObject edit(String operatorId, JSONObject body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("user_head", AesUtils.encrypt(operatorId));
        return post(URL + "/update", new HttpEntity<>(body, headers));
    }

    @Test
    void registerEncryptsPasswordAndRefusesEmptyOrTakenAccount() {
        register("alice");
        // No WHERE clause is needed because only one admin exists; queryForMap fails on any other
        // row count.
        Map<String, Object> row = jdbc.queryForMap("SELECT password, statu, is_super, create_user, deleted FROM repair_admin");
        // This comparison holds only if encrypting the same text always yields the same output.
        assertEquals(AesUtils.encrypt("pw"), row.get("password"));
        assertEquals(0, row.get("statu"));
        assertEquals(0, row.get("is_super"));
        // The creator is expected to be "1" even though the insert sends no operator header.
        assertEquals("1", row.get("create_user"));
        assertEquals(0, row.get("deleted"));
        assertEquals("该账号已存在！", post(URL + "/insert", JSON.parseObject("{account:'alice',password:'x',username:'y'}")).getString("message"));
        assertEquals("账号不能为空", post(URL + "/insert", JSON.parseObject("{account:'',password:'x',username:'y'}")).getString("message"));
    }

    @Test
    void pageFiltersByPartOfAccountAndPages() {
        register("alice");
        register("alina");
        register("bob");
        // "ali" matches alice and alina but not bob, so the total is 2, and page 2 at one row per
        // page holds the single remaining match.
        JSONObject data = get(URL + "/page?currentPage=2&pageCount=1&account=ali").getJSONObject("data");
        assertEquals(2, data.getIntValue("totalCount"));
        assertEquals(1, data.getJSONArray("list").size());
    }

    @Test
    void freezeAndUnfreezeRefuseRepeatsAndUnknownIds() {
        String id = register("alice");
        JSONObject freeze = JSON.parseObject("{statu:1}");
        freeze.put("id", id);
        // Successes come back in data and refusals in message; statu 1 freezes and 0 unfreezes.
        assertEquals("冻结成功！", post(URL + "/freeze", freeze).getString("data"));
        assertEquals("当前处于冻结状态，请勿重复操作！", post(URL + "/freeze", freeze).getString("message"));
        freeze.put("statu", 0);
        assertEquals("解冻成功", post(URL + "/freeze", freeze).getString("data"));
        assertEquals("当前处于未冻结状态，请勿重复操作！", post(URL + "/freeze", freeze).getString("message"));
        assertEquals("当前数据不存在，解冻失败！", post(URL + "/freeze", JSON.parseObject("{id:'0',statu:1}")).getString("message"));
    }

    @Test
    void deleteMarksTheRowAndTheListLeavesItOut() {
        String id = register("alice");
        // Deleting sets the deleted flag instead of removing the row, and the row then counts as
        // missing both in the page and for a second delete.
        assertEquals(200, delete(URL + "/delete?id=" + id).getIntValue("code"));
        assertEquals(1, jdbc.queryForObject("SELECT deleted FROM repair_admin", Integer.class));
        assertEquals(0, get(URL + "/page?currentPage=1&pageCount=10").getJSONObject("data").getIntValue("totalCount"));
        assertEquals("当前数据不存在，删除失败！", delete(URL + "/delete?id=" + id).getString("message"));
    }

    @Test
    void editStoresNewPasswordOnlyForSelfOrSuperAdmin() {
        String alice = register("alice");
        String bob = register("bob");
        JSONObject body = JSON.parseObject("{username:'Alice',phone:'139',password:'new'}");
        body.put("id", alice);
        // Bob is neither Alice nor a super admin, so his password change on her row is refused.
        assertEquals("只有超级管理员才能更改密码！", edit(bob, body).getString("message"));
        assertEquals("编辑成功", edit(alice, body).getString("data"));
        assertEquals(AesUtils.encrypt("new"), jdbc.queryForObject("SELECT password FROM repair_admin WHERE id = ?", String.class, alice));

        // Bob is promoted directly in the table, after which the same edit from him succeeds and
        // records him as update_user.
        jdbc.update("UPDATE repair_admin SET is_super = 1 WHERE id = ?", bob);
        body.put("password", "byBob");
        assertEquals("编辑成功", edit(bob, body).getString("data"));
        Map<String, Object> row = jdbc.queryForMap("SELECT username, phone, password, update_user FROM repair_admin WHERE id = ?", alice);
        assertEquals("Alice", row.get("username"));
        assertEquals("139", row.get("phone"));
        assertEquals(AesUtils.encrypt("byBob"), row.get("password"));
        assertEquals(bob, row.get("update_user"));
    }
}
