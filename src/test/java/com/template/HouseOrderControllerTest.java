/*
 * Checks the house-order endpoints on a seeded database: the quoted total for a stay, placing
 * orders and seeing the room shown as reserved, and rolling back an order whose room states cannot
 * be saved. Before each test, house 1 also gets a price override for tomorrow.
 */
package com.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class HouseOrderControllerTest extends ApiTest {
    /**
     * Captured once per test instance, so every date a test builds agrees even if the run crosses
     * midnight.
     */
    private final LocalDate today = LocalDate.now();

    @BeforeEach
    void houses() {
        house(1, "标准间", 1, 200, "101", "102");
        house(2, "钟点房", 2, 80, "201");
        // 明天一晚300
        jdbc.update("INSERT INTO house_price (house_id, price, set_date) VALUES ('1', 300, ?)", today.plusDays(1) + "," + today.plusDays(1));
    }

    /**
     * Orders house 1 for user u1 from today 00:00 to noon two days later, with the given room
     * count and payment, and returns the JSON response.
     */
    private JSONObject order(int rooms, int payPrice) {
        JSONObject order = JSON.parseObject("{userId:'u1',houseId:'1',reserveName:'张三',reservePhone:'139',liveDay:2}");
        order.put("houseOrderNumber", rooms);
        order.put("payPrice", payPrice);
        order.put("reserveLiveTime", today + " 00:00:00");
        order.put("reserveLeaveTime", today.plusDays(2) + " 12:00:00");
        return post("/auto/house-order/establish", order);
    }

    @Test
    void priceAddsEachNightsPriceTimesRooms() {
        String stay = "&userId=u1&liveTime=" + today + "&leaveTime=" + today.plusDays(2);
        // House 1 over two nights: (200 today + 300 tomorrow) × 2 rooms = 1000.
        assertEquals(1000, get("/auto/house-order/price?houseOrderNumber=2&houseId=1" + stay).getIntValue("data"));
        // House 2 is expected to give 160, which is 80 × 2 rooms rather than a sum over both
        // nights.
        assertEquals(160, get("/auto/house-order/price?houseOrderNumber=2&houseId=2" + stay).getIntValue("data"));
        assertEquals("无此房间，请重新查询", get("/auto/house-order/price?houseOrderNumber=1&houseId=9" + stay).getString("message"));
    }

    @Test
    void establishReservesRoomsThatShowAsReserved() {
        // One room over the two nights costs 200 + 300 = 500, so a payment of 400 is refused.
        assertEquals("需付金额异常", order(1, 400).getString("message"));
        assertEquals("超出限定房间数量", order(3, 1500).getString("message"));
        assertEquals(200, order(1, 500).getIntValue("code"));
        // queryForMap needs exactly one row, so neither refused order may have left a row behind.
        Map<String, Object> row = jdbc.queryForMap("SELECT order_number, price, pay_price, house_number_id FROM house_order");
        // The stored price is 250.00, half of the 500 paid for two nights.
        assertEquals("250.00", row.get("price").toString());
        assertEquals("1", row.get("house_number_id"));
        assertEquals(2, jdbc.queryForObject("SELECT status FROM house_number WHERE id = 1", Integer.class));
        assertEquals(row.get("order_number"), jdbc.queryForObject("SELECT order_number FROM house_number_state WHERE house_number_id = '1' AND status = 2", String.class));
        // Only one of house 1's two rooms is still free, so an order for two more is refused.
        assertEquals("超出房间数量", order(2, 1000).getString("message"));

        JSONObject room = get("/auto/house-number-state/page?keyWord=101").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("2", room.getString("status"));
        assertEquals("张三", room.getString("reserveName"));
        JSONObject day = get("/auto/house-number-state/calendarPage").getJSONObject("data").getJSONArray("dateTime").getJSONObject(2);
        assertEquals(today.plusDays(2).toString(), day.getString("date"));
        assertEquals(2, day.getIntValue("count"));
    }

    @Test
    void establishRollsBackWhenRoomStatesCannotBeSaved() {
        // The MySQL trigger makes every house_number_state insert fail, and the finally block
        // drops it so it cannot reach other tests.
        jdbc.execute("CREATE TRIGGER refuse_state BEFORE INSERT ON house_number_state FOR EACH ROW SIGNAL SQLSTATE '45000'");
        try {
            assertEquals("创建订单异常", order(1, 500).getString("message"));
        } finally {
            jdbc.execute("DROP TRIGGER refuse_state");
        }
        // Neither the order row nor any room status change may survive the failed state insert.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM house_order", Integer.class));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM house_number WHERE status <> 1", Integer.class));
    }
}
