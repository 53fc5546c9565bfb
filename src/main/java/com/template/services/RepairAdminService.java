/*
 * Declares the service for repair-system user accounts, adding account lookups, updates and a
 * filtered page query to the generic MyBatis-Plus CRUD it inherits.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.repair.model.request.updateRepairAdminRequest;
import com.template.model.pojo.RepairAdmin;
import com.template.model.result.PageUtils;

/**
 * 维修系统用户管理表 服务类
 */
public interface RepairAdminService extends IService<RepairAdmin> {
    int insertRepairAdmin(RepairAdmin ra);

    int deleteRepairAdminById(String id);

    RepairAdmin getRepairByAccount(String Account);

    RepairAdmin getRepairById(String id);

    /**
     * The two updateRepairAdmin overloads share a name, and the compiler picks one by the
     * argument's type, updateRepairAdminRequest or RepairAdmin.
     */
    int updateRepairAdmin(updateRepairAdminRequest urar);

    int updateRepairAdmin(RepairAdmin ra);

    PageUtils<RepairAdmin> queryPageList(int currentPage, int pageCount, String account, String phone, String userName);
}
