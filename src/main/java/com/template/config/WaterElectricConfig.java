package com.template.config;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 水电配置类
 */
@Configuration
@ConfigurationProperties(prefix = "water-electric")
@Data
@EqualsAndHashCode
@ToString
public class WaterElectricConfig {

    /**
     * 秘钥id
     */
    private String operatorId;

    /**
     * 秘钥secret
     */
    private String operatorSecret;

    /**
     * 密钥
     */
    private String dataSecret;

    /**
     * 密钥的偏移量
     */
    private String dataSecretIv;

    /**
     * 秘钥
     */
    private String signKey;

    /**
     * 接口域名
     */
    private String serviceHost;
}
