/*
 * Tests the room state endpoints: a paged list of rooms with their current state, a 21-day
 * calendar of free-room counts and daily prices per type, and one room's details. The details
 * cover lock battery, guest, length of stay and opening meter readings. Every test starts with
 * type 1 holding rooms 101 and 102 and type 2 holding 201, which get room ids 1, 2 and 3.
 */
package com.template;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * particular 需要门锁替身 stubs/DoorLockStub.java 在运行
 */
class HouseNumberStateControllerTest extends ApiTest {

    @BeforeEach
    void houses() {
        house(1, "标准间", 1, 200, "101", "102");
        house(2, "钟点房", 2, 80, "201");
    }

    @Test
    void pageShowsRoomsWithTheirStateNow() {
        // Room id 2, which is room 102, is in state 6 for an interval that spans now.
        jdbc.update("INSERT INTO house_number_state (house_number_id, status, start_time, end_time) VALUES ('2', 6, ?, ?)",
                LocalDateTime.now().minusHours(1), LocalDateTime.now().plusHours(1));
        // Type 1 has two rooms, so with size 1, page 2 holds 102 with its type name and current
        // state.
        JSONObject data = get("/auto/house-number-state/page?houseType=1&size=1&page=2").getJSONObject("data");
        assertEquals(2, data.getIntValue("totalCount"));
        JSONObject room = data.getJSONArray("list").getJSONObject(0);
        assertEquals("102", room.getString("houseNumber"));
        assertEquals("标准间", room.getString("houseName"));
        assertEquals("6", room.getString("status"));
        // The keyword 钟点 matches only the type holding room 201, which gives one room.
        assertEquals(1, get("/auto/house-number-state/page?keyWord=钟点").getJSONObject("data").getIntValue("totalCount"));
    }

    @Test
    void calendarCountsFreeRoomsAndPricesEachDay() {
        // Room 1 is in state 2 from 2 January 14:00 to 3 January at noon, and room 2 is in state 1
        // from 1 to 5 January.
        jdbc.update("INSERT INTO house_number_state (house_number_id, status, start_time, end_time) VALUES "
                + "('1', 2, '2030-01-02 14:00:00', '2030-01-03 12:00:00'), ('2', 1, '2030-01-01', '2030-01-05')");
        jdbc.update("INSERT INTO house_price (house_id, price, set_date) VALUES ('1', 300, '2030-01-04,2030-01-05')");
        JSONObject data = get("/auto/house-number-state/calendarPage?datetime=2030-01-01&houseType=1").getJSONObject("data");
        JSONArray days = data.getJSONArray("dateTime");
        assertEquals(21, days.size());
        // Counts cover all three rooms. The state-2 stay lowers 2 and 3 January to 2 even though
        // it ends at noon on the 3rd, while the state-1 interval lowers nothing.
        assertEquals("[3, 2, 2, 3]", "[" + days.getJSONObject(0).get("count") + ", " + days.getJSONObject(1).get("count") + ", "
                + days.getJSONObject(2).get("count") + ", " + days.getJSONObject(3).get("count") + "]");
        JSONObject page = data.getJSONObject("page");
        // The page lists room types, so type 1 gives a single record.
        assertEquals(1, page.getIntValue("total"));
        JSONArray prices = page.getJSONArray("records").getJSONObject(0).getJSONArray("housePriceVos");
        assertEquals("2030-01-04", prices.getJSONObject(3).getString("date"));
        // Indexes 2 to 5 are 3 to 6 January. The setting applies on both its first and last day,
        // and the base price of 200 applies on the other days.
        assertEquals("[200, 300, 300, 200]", "[" + prices.getJSONObject(2).getIntValue("price") + ", " + prices.getJSONObject(3).getIntValue("price") + ", "
                + prices.getJSONObject(4).getIntValue("price") + ", " + prices.getJSONObject(5).getIntValue("price") + "]");
    }

    @Test
    void particularShowsFreeAndCheckedInRoomsWithBattery() {
        // Rooms 1 and 2 get locks, and each lock id has its own expected battery text.
        jdbc.update("INSERT INTO house_lock (house_number_id, equipment_type) VALUES ('1', 'LOCK-1001'), ('2', 'LOCK-1002')");
        JSONObject free = get("/auto/house-number-state/particular?houseNumberId=1").getJSONObject("data");
        assertEquals("1,2,3,4,11,13", free.getString("statusBar"));
        assertEquals("86%", free.getString("electricQuantity"));

        // Room 2 is marked status 3 with a current state tied to order NO1. That order row and its
        // bill supply the guest name, check-in time, pay price and opening readings.
        jdbc.update("UPDATE house_number SET status = 3 WHERE id = 2");
        jdbc.update("INSERT INTO house_number_state (house_number_id, status, start_time, end_time, order_number) VALUES ('2', 3, ?, ?, 'NO1')",
                LocalDateTime.now().minusDays(1), LocalDateTime.now().plusDays(1));
        // The 30 extra seconds keep the elapsed time safely above 1 day 2 hours, so the expected
        // text shows 0 minutes.
        jdbc.update("INSERT INTO house_order (id, order_number, live_name, live_time, pay_price) VALUES (7, 'NO1', '李四', ?, 400)",
                LocalDateTime.now().minusDays(1).minusHours(2).minusSeconds(30));
        jdbc.update("INSERT INTO house_order_bill (hotel_order_id, start_of_water, start_of_electric) VALUES (7, '12.5', '300.1')");
        JSONObject guest = get("/auto/house-number-state/particular?houseNumberId=2").getJSONObject("data");
        assertEquals("7,8,9,10,11", guest.getString("statusBar"));
        assertEquals("李四", guest.getString("name"));
        assertEquals("1天2小时0分钟", guest.getString("checkTime"));
        // Meter readings come back as the stored text, and the pay price comes back with two
        // decimals.
        assertEquals("12.5/300.1/400.00", guest.getString("startWater") + "/" + guest.getString("startElectric") + "/" + guest.getString("payPrice"));
        assertEquals("15%", guest.getString("electricQuantity"));
    }

    @Test
    void particularAnswersWithoutLockBatteryOrBillAndRefusesRoomWithNoStateNow() {
        // Without a lock row, the battery field is absent.
        assertNull(get("/auto/house-number-state/particular?houseNumberId=1").getJSONObject("data").get("electricQuantity"));
        jdbc.update("INSERT INTO house_lock (house_number_id, equipment_type) VALUES ('1', 'LOCK-0000')");
        // With lock LOCK-0000, the free room's status list is still returned.
        assertEquals("1,2,3,4,11,13", get("/auto/house-number-state/particular?houseNumberId=1").getJSONObject("data").getString("statusBar"));

        jdbc.update("UPDATE house_number SET status = 3 WHERE id IN (2, 3)");
        // Room 2 has a state now, but room 3's state starts tomorrow, so it has none at present
        // even though its status is 3.
        jdbc.update("INSERT INTO house_number_state (house_number_id, status, start_time, end_time, order_number) VALUES ('2', 3, ?, ?, 'NO1'), ('3', 2, ?, ?, 'NO2')",
                LocalDateTime.now().minusDays(1), LocalDateTime.now().plusDays(1), LocalDateTime.now().plusDays(1), LocalDateTime.now().plusDays(2));
        // The order has no pay price and there is no bill, yet the guest name is still returned.
        jdbc.update("INSERT INTO house_order (order_number, live_name, live_time) VALUES ('NO1', '李四', ?)", LocalDateTime.now().minusDays(1));
        assertEquals("李四", get("/auto/house-number-state/particular?houseNumberId=2").getJSONObject("data").getString("name"));
        // A room with no state covering now is answered with a message instead of data.
        assertEquals("当前时间无房间状态", get("/auto/house-number-state/particular?houseNumberId=3").getString("message"));
    }
}
