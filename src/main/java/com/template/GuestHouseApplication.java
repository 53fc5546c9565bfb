/*
 * Boots the Spring application, scans the mapper package for MyBatis-Plus mappers, and registers
 * the beans that shape persistence and request handling. These are a MySQL pagination interceptor
 * and a body-replacing filter whose registration limits it to one URL.
 */
package com.template;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.template.core.ReplaceStreamFilter;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
@MapperScan("com.template.mapper")
public class GuestHouseApplication {

    public static void main(String[] args) {
        SpringApplication.run(GuestHouseApplication.class, args);
    }

    /**
     * 分页插件
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Without this inner interceptor, Page arguments passed to mapper queries are not turned
        // into row limits and total counts, so paged queries would return every row.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }

    /**
     * Exposed as a bean so the registration below receives this same instance by injection.
     */
    @Bean
    public ReplaceStreamFilter replaceStreamFilter() {
        return new ReplaceStreamFilter();
    }

    /**
     * 加密请求体的解密过滤器，只用于标注@Encrypt的接口
     */
    @Bean
    public FilterRegistrationBean<ReplaceStreamFilter> replaceStreamFilterRegistration(ReplaceStreamFilter filter) {
        FilterRegistrationBean<ReplaceStreamFilter> registration = new FilterRegistrationBean<>(filter);
        // Only requests to the room-type save path pass through the filter; adding an endpoint
        // that needs the decrypted body means adding its pattern here.
        registration.addUrlPatterns("/auto/house/save");
        return registration;
    }
}
