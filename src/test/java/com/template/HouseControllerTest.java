/*
 * Tests the room type endpoints from end to end. Saving goes through the layered encryption that
 * save() builds, while the other calls send plain JSON. Each test seeds permission_setting rows
 * keyed by admin id, adds rooms with house(), and checks both the reply and the rows left behind.
 * Together they cover permission checks, input validation, replacing rooms on update, refusing
 * changes while a room is in use, and logical deletion.
 */
package com.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.template.common.utils.AesUtils;
import com.template.common.utils.RSAUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;

import static org.junit.jupiter.api.Assertions.assertEquals;

class HouseControllerTest extends ApiTest {
    @Value("${my-security.privateKey}")
    String privateKey;

    @Value("${aes-key}")
    String aesKey;

    /**
     * 如客户端：AES(aes-key)后的base64，用公钥分段RSA加密，再base64放入data
     */
    private String save(String json) throws Exception {
        // The public key is rebuilt from the modulus and public exponent held in the configured
        // private CRT key, so only the private key needs configuring.
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) RSAUtils.getPrivateKey(privateKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())));
        // Passing the JSON through fastjson turns the relaxed test JSON, with unquoted keys and
        // single quotes, into standard JSON before it is AES-encrypted with aes-key.
        byte[] bytes = AesUtils.encrypt(JSON.parseObject(json).toJSONString(), aesKey).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PKCS#1 v1.5 padding takes 11 bytes of each block, so a 256-byte modulus leaves 245 input
        // bytes per block. A 600-byte text is sent as blocks of 245, 245 and 110, and the
        // encrypted blocks are joined together.
        for (int i = 0; i < bytes.length; i += 245) {
            out.write(cipher.doFinal(bytes, i, Math.min(245, bytes.length - i)));
        }
        JSONObject body = new JSONObject();
        // The joined RSA output is Base64-encoded into the data field, and the reply's message is
        // returned for checking.
        body.put("data", Base64.getEncoder().encodeToString(out.toByteArray()));
        return post("/auto/house/save", body).getString("message");
    }

    @Test
    void saveDecryptsBodyAndAddsTypeWithFreeRooms() throws Exception {
        jdbc.update("INSERT INTO permission_setting VALUES (1, '1')");
        // Admin 1, whose setting is '1', may save; number 2 matches the two room numbers, so the
        // type and both rooms are stored.
        assertEquals("成功", save("{adminId:1,roomNumbers:['101','102'],house:{roomName:'标准间',roomType:1,roomPrice:200,number:2}}"));
        assertEquals("标准间", jdbc.queryForObject("SELECT room_name FROM house", String.class));
        // The new rooms get house_id '1' because truncation reset the id counter, and they start
        // with house_status 1, status 1, electric_type '2' and deleted 0.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM house_number WHERE house_id = '1' AND house_status = 1 AND status = 1"
                + " AND electric_type = '2' AND deleted = 0", Integer.class));
    }

    @Test
    void saveChecksPermissionCountAndDuplicates() throws Exception {
        // Admin 1, with setting '0', may save and admin 2, with '2', may not; admin 9 has no row
        // at all.
        jdbc.update("INSERT INTO permission_setting VALUES (1, '0'), (2, '2')");
        house(1, "标准间", 1, 200, "101");
        // Each request breaks exactly one rule, so every refusal message is tied to its own check.
        assertEquals("非法进入", save("{adminId:9,roomNumbers:['201'],house:{roomName:'大床房',roomType:1,number:1}}"));
        assertEquals("此账号暂无该权限", save("{adminId:2,roomNumbers:['201'],house:{roomName:'大床房',roomType:1,number:1}}"));
        assertEquals("房间数量不一致", save("{adminId:1,roomNumbers:['201'],house:{roomName:'大床房',roomType:1,number:2}}"));
        assertEquals("房间号不可重复", save("{adminId:1,roomNumbers:['201','201'],house:{roomName:'大床房',roomType:1,number:2}}"));
        assertEquals("该房型已存在", save("{adminId:1,roomNumbers:['201'],house:{roomName:'标准间',roomType:1,number:1}}"));
        assertEquals("该房间号已存在", save("{adminId:1,roomNumbers:['101'],house:{roomName:'大床房',roomType:1,number:1}}"));
        // None of the refused saves added a type, so only the seeded one remains.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM house", Integer.class));
        // 无密文的请求不进入解密
        assertEquals(200, rest.exchange("/auto/house/save", HttpMethod.OPTIONS, null, String.class).getStatusCodeValue());
    }

    @Test
    void pageFiltersByTypeAndName() {
        house(1, "标准间", 1, 200, "101");
        house(2, "钟点标准间", 2, 80, "201");
        house(3, "大床房", 1, 300, "301");
        // Type 1 plus a name containing 房 leaves only 大床房, id 3, so the total is 1.
        JSONObject data = get("/auto/house/page?size=1&type=1&keyWord=房").getJSONObject("data");
        assertEquals(1, data.getIntValue("totalCount"));
        assertEquals(3, data.getJSONArray("list").getJSONObject(0).getIntValue("id"));
        // With no parameters, all three types are counted.
        assertEquals(3, get("/auto/house/page").getJSONObject("data").getIntValue("totalCount"));
    }

    @Test
    void detailsJoinsRoomNumbers() {
        house(1, "标准间", 1, 200, "101", "102");
        JSONObject data = get("/auto/house/details?houseId=1").getJSONObject("data");
        assertEquals("标准间", data.getString("roomName"));
        assertEquals("101,102", data.getString("roomIds"));
    }

    @Test
    void updateReplacesRoomsButKeepsOnesInUse() {
        // Here admin 1, with setting '2', may update and admin 2, with '3', may not.
        jdbc.update("INSERT INTO permission_setting VALUES (1, '2'), (2, '3')");
        house(1, "标准间", 1, 200, "101", "102");
        JSONObject body = JSON.parseObject("{adminId:2,roomNumbers:['101','103'],house:{id:1,roomName:'标准间',roomType:1,roomPrice:220,number:2}}");
        assertEquals("此账号暂无该权限", post("/auto/house/update", body).getString("message"));
        body.put("adminId", 1);
        // The room list is replaced: 102 is dropped, 103 is added, 101 is kept, and the price
        // becomes 220.
        assertEquals(200, post("/auto/house/update", body).getIntValue("code"));
        assertEquals("101,103", get("/auto/house/details?houseId=1").getJSONObject("data").getString("roomIds"));
        assertEquals(220, jdbc.queryForObject("SELECT room_price FROM house", Integer.class));

        // Once 103 has status 2, an update naming 104 and 105 is refused because of it, and the
        // list stays 101,103, so nothing is applied.
        jdbc.update("UPDATE house_number SET status = 2 WHERE room_number = '103'");
        body.put("roomNumbers", JSON.parseArray("['104','105']"));
        assertEquals("103房间在使用", post("/auto/house/update", body).getString("message"));
        assertEquals("101,103", get("/auto/house/details?houseId=1").getJSONObject("data").getString("roomIds"));
    }

    @Test
    void updateRefusesTypeOrRoomNumberOfAnotherType() {
        jdbc.update("INSERT INTO permission_setting VALUES (1, '0')");
        house(1, "标准间", 1, 200, "101");
        house(2, "大床房", 1, 300, "201");
        // Renaming type 2 to type 1's name is refused.
        JSONObject body = JSON.parseObject("{adminId:1,roomNumbers:['201'],house:{id:2,roomName:'标准间',roomType:1,number:1}}");
        assertEquals("该房型已存在", post("/auto/house/update", body).getString("message"));
        // Taking room 101 from type 1 is refused as well, and 101 still exists exactly once.
        body = JSON.parseObject("{adminId:1,roomNumbers:['201','101'],house:{id:2,roomName:'大床房',roomType:1,number:2}}");
        assertEquals("该房间号已存在", post("/auto/house/update", body).getString("message"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM house_number WHERE room_number = '101'", Integer.class));
    }

    @Test
    void deleteRemovesTypeAndRoomsUnlessOneIsInUse() {
        jdbc.update("INSERT INTO permission_setting VALUES (1, '3')");
        house(1, "标准间", 1, 200, "101", "102");
        // Room 102 with status 3 blocks deleting its type.
        jdbc.update("UPDATE house_number SET status = 3 WHERE room_number = '102'");
        assertEquals("102房间在使用,无法删除", delete("/auto/house/delete?houseId=1&adminId=1").getString("message"));
        jdbc.update("UPDATE house_number SET status = 1");
        assertEquals(200, delete("/auto/house/delete?houseId=1&adminId=1").getIntValue("code"));
        // Deletion is logical: the type and its two rooms each get deleted set, which sums to 3,
        // and the page no longer counts the type.
        assertEquals(3, jdbc.queryForObject("SELECT SUM(deleted) FROM (SELECT deleted FROM house UNION ALL SELECT deleted FROM house_number) t", Integer.class));
        assertEquals(0, get("/auto/house/page").getJSONObject("data").getIntValue("totalCount"));
    }
}
