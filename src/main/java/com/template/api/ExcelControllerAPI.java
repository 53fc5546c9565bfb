package com.template.api;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * excel接口
 */
@RequestMapping("/auto/excel")
public interface ExcelControllerAPI {

    /**
     * 读取服务器上fileUrl路径的xlsx
     */
    @GetMapping("/toExcel")
    void toExcel(String fileUrl);
}
