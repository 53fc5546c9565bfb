package com.template.config;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * weixiao配置类
 */
@Configuration
@ConfigurationProperties(prefix = "weixiao")
@Data
@EqualsAndHashCode
@ToString
public class WeixiaoConfig {
    /**
     * 小程序编号
     */
    private String appKey;

    /**
     * 安全凭证 checkSign
     */
    private String appSecret;

    /**
     * 校区码
     */
    private String ocode;
}
