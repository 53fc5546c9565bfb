package com.template.config;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 门锁配置类
 */
@Configuration
@ConfigurationProperties(prefix = "door-lock")
@Data
@EqualsAndHashCode
@ToString
public class DoorLockConfig {

    /**
     * 应用id
     */
    private String appId;

    /**
     * 应用秘钥，签名与请求加密使用
     */
    private String appSecret;

    /**
     * 设备类别
     */
    private String categoryId;

    /**
     * 接口域名
     */
    private String serviceHost;
}
