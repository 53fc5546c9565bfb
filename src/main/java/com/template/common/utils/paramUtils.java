/*
 * Joins the default messages of all field errors in a BindingResult with commas: messages a and b
 * give "a,b", and no field errors give an empty string.
 */
package com.template.common.utils;

import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

import java.util.stream.Collectors;

/**
 * 参数校验错误信息
 */
public class paramUtils {
    public static String getParamError(BindingResult bindingResult) {
        return bindingResult.getFieldErrors().stream().map(FieldError::getDefaultMessage).collect(Collectors.joining(","));
    }
}
