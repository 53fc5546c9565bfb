/*
 * Copies a MyBatis-Plus page's records, total count, page count, current page and page size into a
 * plain result object.
 */
package com.template.model.result;

import com.baomidou.mybatisplus.core.metadata.IPage;
import lombok.Data;

import java.util.List;

/**
 * 分页结果
 */
@Data
public class PageUtils<T> {
    private List<T> list;
    private long totalCount;
    private long totalPage;
    private long current;
    private long size;

    public PageUtils(IPage<T> page) {
        this.list = page.getRecords();
        this.totalCount = page.getTotal();
        // The page count comes from the total and the size rounded up: 25 rows at size 10 give 3
        // pages.
        this.totalPage = page.getPages();
        this.current = page.getCurrent();
        this.size = page.getSize();
    }
}
