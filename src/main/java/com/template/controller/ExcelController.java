/*
 * Opens an .xlsx workbook from a local file path and walks every sheet's rows from the second row
 * on, treating the first row as a header. For each non-empty row it formats column 3 through a
 * DataFormatter, takes a name from column 1 and an address from column 4, and maps the gender text
 * in column 2 to a numeric code. The only output is progress printed to standard out.
 */
package com.template.controller;

import com.template.annotation.PassToken;
import com.template.api.ExcelControllerAPI;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Objects;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.web.bind.annotation.RestController;

/**
 * excel
 */
@RestController
public class ExcelController implements ExcelControllerAPI {
    @PassToken
    @Override
    public void toExcel(String fileUrl) {
        //创建workbook流
        XSSFWorkbook xssfWorkbook = null;
        //将文件流转为workbook
        try {
            // A missing or unreadable file surfaces as a RuntimeException wrapping the
            // IOException, so the request fails before any sheet is read.
            xssfWorkbook = new XSSFWorkbook(new FileInputStream(fileUrl));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        //获取sheet总数(内容页总数)
        int sheetNum=xssfWorkbook.getNumberOfSheets();
        //遍历每个sheet
        for(int i=0;i<sheetNum;i++)
        {
            System.out.println("读取第"+(i+1)+"个sheet");
            XSSFSheet sheet=xssfWorkbook.getSheetAt(i);
            //获取有效行行标
            int maxRow=sheet.getLastRowNum();
            //遍历所有行(第2行开始是具体数据)
            for(int row=1;row<=maxRow;row++)
            {
                //跳过空行
                if (sheet.getRow(row) == null) {
                    // getRow returns null for rows that were never created, so those rows are
                    // skipped before any getCell call.
                    continue;
                }
                int maxCell=sheet.getRow(row).getLastCellNum();
                System.out.println("--------第"+row+"行的数据如下--------");

                DataFormatter dataFormatter = new DataFormatter();
                // 3为列号
                XSSFCell cell = sheet.getRow(row).getCell(3);
                dataFormatter.addFormat("###########", null);
                // formatCellValue returns the cell's displayed text, and an empty string if the
                // cell is missing.
                String format = dataFormatter.formatCellValue(cell);

                //获取当前行第2个和第5个单元格的值
                String name = Objects.toString(sheet.getRow(row).getCell(1), "");
                // Objects.toString falls back to "" when a cell is missing, so an absent name or
                // address column gives an empty string instead of an exception.
                String address = Objects.toString(sheet.getRow(row).getCell(4), "");
                int gender;
                String genderName = Objects.toString(sheet.getRow(row).getCell(2), "");
                // Only the exact text 女 gives gender 1; any other value, including an empty cell,
                // gives 2.
                if ("女".equals(genderName)){
                    gender=1;
                }else {
                    gender=2;
                }
            }
        }
    }
}
