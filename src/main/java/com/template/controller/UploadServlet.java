package com.template.controller;

import com.template.common.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/auto/upload")
public class UploadServlet {
    @PostMapping("/save")
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        Part filePart = request.getPart("file");
        // The generated relative path always gets a .jpg suffix, whatever the uploaded content is.
        String fileNameWithPath = FileUtil.getFileNameWithPath()+".jpg";
        //确保 E://image 下有对应的目录
        FileUtil.makeDirs(fileNameWithPath, "E://image");
        String imgFilePath = "E://image/" + fileNameWithPath;
        try (InputStream fileContent = filePart.getInputStream()) {
            // Files.copy without options throws if the target already exists, so generated names
            // must not repeat.
            Files.copy(fileContent, new File(imgFilePath).toPath());
        }
        response.getWriter().println(imgFilePath);
    }
}
