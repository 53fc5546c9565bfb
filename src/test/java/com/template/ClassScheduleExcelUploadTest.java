/*
 * Exercises the class schedule, Excel import and image upload endpoints over HTTP, and calls the
 * schedule controller's update method directly. Schedule rows are seeded with JDBC using the djz
 * and zj columns, from which update derives dates. The tests check the per-day class lists, the
 * dates update fills in, the server reading an Excel file by path and the stored upload.
 */
package com.template;

import com.alibaba.fastjson.JSONArray;
import com.template.controller.ClassScheduleController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClassScheduleExcelUploadTest extends ApiTest {
    @Autowired
    ClassScheduleController classScheduleController;

    @Test
    void scheduleListsEachDaysClassesOfTheTeacher() {
        // Two classes with different teachers fall on 2023-09-04 and one on 2023-09-06, which
        // leaves 2023-09-05 empty.
        jdbc.update("INSERT INTO class_schedule (djz, zj, date_time, teacher_name, course_name) VALUES "
                + "('1', '1', '2023-09-04', '王老师', '数学'), ('1', '1', '2023-09-04', '李老师', '语文'), ('1', '3', '2023-09-06', '王老师', '物理')");
        // All three days are returned, including the empty middle one, and filtering by one
        // teacher gives counts of 1, 0 and 1.
        JSONArray days = get("/auto/class-schedule/schedule?stateTime=2023-09-04&endTime=2023-09-06&teacherName=王老师").getJSONArray("data");
        assertEquals(3, days.size());
        // Each day is labelled with its date plus its weekday, and 2023-09-06 is a Wednesday.
        assertEquals("2023-09-06/星期三", days.getJSONObject(2).getString("dateName"));
        assertEquals("数学", days.getJSONObject(0).getJSONObject("classListVo").getJSONArray("classSchedules").getJSONObject(0).getString("courseName"));
        assertEquals("[1, 0, 1]", "[" + count(days, 0) + ", " + count(days, 1) + ", " + count(days, 2) + "]");
        // Without teacherName, both classes on 2023-09-04 are listed.
        days = get("/auto/class-schedule/schedule?stateTime=2023-09-04&endTime=2023-09-04").getJSONArray("data");
        assertEquals(2, count(days, 0));
        // With no dates given, the endpoint answers a full week that starts on a Monday.
        days = get("/auto/class-schedule/schedule").getJSONArray("data");
        assertEquals(7, days.size());
        assertTrue(days.getJSONObject(0).getString("dateName").endsWith("/星期一"));
    }

    /**
     * Counts the classes listed for the day at the given index.
     */
    private int count(JSONArray days, int day) {
        return days.getJSONObject(day).getJSONObject("classListVo").getJSONArray("classSchedules").size();
    }

    @Test
    void updateFillsDatesFromWeekAndWeekday() {
        // Rows with djz/zj of 1/1 and 2/3 get 2023-09-04 and 2023-09-13, the Monday and the
        // Wednesday of the following week, so 2023-09-04 acts as the first day of week 1.
        jdbc.update("INSERT INTO class_schedule (djz, zj) VALUES ('1', '1'), ('2', '3')");
        classScheduleController.update();
        assertEquals("[2023-09-04, 2023-09-13]", jdbc.queryForList("SELECT date_time FROM class_schedule ORDER BY id", String.class).toString());
    }

    @Test
    void toExcelReadsTheFileOnTheServer(@TempDir Path dir) throws Exception {
        // Builds a one-sheet workbook with a header row and one person row in a temporary folder,
        // which JUnit deletes afterwards.
        File file = dir.resolve("people.xlsx").toFile();
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            XSSFSheet sheet = workbook.createSheet();
            String[][] rows = {{"序号", "姓名", "性别", "电话", "地址"}, {"1", "张三", "女", "13800000000", "一号楼"}};
            for (int r = 0; r < rows.length; r++) {
                XSSFRow row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            workbook.write(out);
        }
        // The server opens the file at the absolute path given in fileUrl, so the test and the
        // server must share a file system; a missing file gives status 500.
        assertEquals(200, rest.getForEntity("/auto/excel/toExcel?fileUrl=" + file.getAbsolutePath(), String.class).getStatusCodeValue());
        assertEquals(500, rest.getForEntity("/auto/excel/toExcel?fileUrl=" + dir.resolve("none.xlsx"), String.class).getStatusCodeValue());
    }

    @Test
    void uploadStoresTheImageAndAnswersItsPath(@TempDir Path dir) throws Exception {
        // A three-byte file is posted as the multipart field file, and the trimmed reply body is
        // the path where the server stored it.
        Path image = Files.write(dir.resolve("a.jpg"), new byte[]{1, 2, 3});
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("file", new FileSystemResource(image));
        Path stored = new File(rest.postForObject("/auto/upload/save", form, String.class).trim()).toPath();
        // The stored copy must sit under E:/image/ and keep all three bytes; deleting it stops
        // repeated runs from piling up files.
        assertTrue(stored.toString().startsWith("E:/image/"));
        assertEquals(3, Files.readAllBytes(stored).length);
        Files.delete(stored);
    }
}
