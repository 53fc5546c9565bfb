/*
 * Builds unique relative file names grouped into folders by the current day, and creates their
 * parent folders under a base path.
 */
package com.template.common.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 按日期分目录的唯一文件名（不含后缀），如 2023/09/06/uuid
     */
    public static String getFileNameWithPath() {
        // The UUID loses its dashes, leaving 32 hex characters, and no file extension is added.
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "/" + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 在basePath下创建文件所需的目录
     */
    public static void makeDirs(String fileName, String basePath) {
        // Creates only the parent folders, not the file; the boolean that mkdirs returns is not
        // checked.
        new File(basePath, fileName).getParentFile().mkdirs();
    }
}
