/*
 * MyBatis-Plus fill hook that stamps audit fields on entities being inserted or updated. The
 * operator id comes from the user_head header of the current web request by AES decryption,
 * falling back to "1" when there is no request or no header. Inserts fill creation and update time
 * and user, plus deleted = 0; updates refresh only update time and user.
 */
package com.template.handler;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.template.common.utils.AesUtils;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.reflection.MetaObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @Description: 插入和更新时自动填充时间与操作人
 */
@Component
public class MyMetaObjectHandler implements MetaObjectHandler {
    private static final Logger log = LoggerFactory.getLogger(MyMetaObjectHandler.class);
    @Override
    public void insertFill(MetaObject metaObject) {
        HttpServletRequest request = getHttpServletRequest();
        String user_id = request == null || request.getHeader("user_head") == null ? "1" : AesUtils.decrypt(request.getHeader("user_head"));
        log.info("start insert fill.....");
        // Each new Date() is its own instance, so createTime and updateTime can differ by a few
        // milliseconds.
        this.setFieldValByName("createTime",new Date(),metaObject);
        this.setFieldValByName("updateTime",new Date(),metaObject);
        this.setFieldValByName("createUser", user_id,metaObject);
        this.setFieldValByName("updateUser", user_id,metaObject);
        // New rows are filled with deleted = 0.
        this.setFieldValByName("deleted",0,metaObject);
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        HttpServletRequest request = getHttpServletRequest();
        String user_id = "1";
        if (ObjectUtils.isNotEmpty(request)) {
            user_id = request.getHeader("user_head") == null ? "1" : AesUtils.decrypt(request.getHeader("user_head"));
        }

        log.info("start update fill.....");
        this.setFieldValByName("updateTime",new Date(),metaObject);
        this.setFieldValByName("updateUser",user_id,metaObject);
    }

    /**
     * Returns null when called outside a request-bound thread, which is what triggers the "1"
     * fallback above.
     */
    private HttpServletRequest getHttpServletRequest() {
        RequestAttributes ra = RequestContextHolder.getRequestAttributes();
        ServletRequestAttributes sra = (ServletRequestAttributes) ra;
        if (ObjectUtils.isNotEmpty(sra)) {
            return sra.getRequest();
        }
        return null;
    }
}
