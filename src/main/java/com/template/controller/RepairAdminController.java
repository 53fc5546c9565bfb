/*
 * Handles registration, paged listing, freeze/unfreeze, deletion and editing of repair-system
 * admin accounts, passing all persistence to RepairAdminService. Each endpoint that writes first
 * turns validation errors from BindingResult into a failure message. Operations by id then load
 * the existing row, so a missing record gets its own message before any write. Service results are
 * row counts, and any count above zero is reported as success. Editing AES-decrypts the user_head
 * header to get the caller's id, which decides who may change a password.
 */
package com.template.controller;

import com.repair.model.request.freezeRepairAdminRequest;
import com.repair.model.request.updateRepairAdminRequest;
import com.template.api.RepairAdminControllerAPI;
import com.template.common.utils.AesUtils;
import com.template.common.utils.paramUtils;
import com.template.model.enumModel.eIsSuper;
import com.template.model.enumModel.eStatu;
import com.template.model.pojo.RepairAdmin;
import com.template.model.result.CommonResult;
import com.template.model.result.PageUtils;
import com.template.services.RepairAdminService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 维修系统用户管理表 前端控制器
 */
@RestController
public class RepairAdminController implements RepairAdminControllerAPI {
    /**
     * Injected service; every endpoint here reads and writes admin rows only through it.
     */
    @Autowired
    private RepairAdminService repairAdminService;

    /**
     * 注册
     */
    @Override
    public CommonResult InsertRepairAdmin(@RequestBody RepairAdmin ra, BindingResult bindingResult) {
        // Validation failures return early with the message built from the binding errors, before
        // the service is called.
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        int result = 0;
        try {
            // A duplicate account shows up as an exception whose cause text names the
            // repair_admin.account_un unique key; that is mapped to an account-exists message, and
            // any other exception to a generic failure.
            result = repairAdminService.insertRepairAdmin(ra);
        } catch (Exception e) {
            // 判断是否唯一键冲突异常
            if (String.valueOf(e.getCause()).contains("'repair_admin.account_un'"))
                return CommonResult.fail("该账号已存在！");
            return CommonResult.fail("系统异常，添加失败！");
        }
        return result > 0 ? CommonResult.ok() : CommonResult.fail();
    }

    /**
     * 列表
     */
    @Override
    public CommonResult queryPageRepairAdmins(@RequestParam int currentPage, @RequestParam int pageCount, String account, String phone, String userName) {
        PageUtils<RepairAdmin> result = repairAdminService.queryPageList(currentPage, pageCount, account, phone, userName);
        return CommonResult.ok(result);
    }


    /**
     * 冻结/解冻
     */
    @Override
    public CommonResult freezeRepairAdminById(@RequestBody freezeRepairAdminRequest frar, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        RepairAdmin data = repairAdminService.getRepairById(frar.getId());
        if (data == null)
            return CommonResult.fail("当前数据不存在，解冻失败！");
        // Rejects a target status equal to the stored one, e.g. freezing an already frozen
        // account, with a message chosen by the requested status.
        if (data.getStatu() == frar.getStatu()) {
            String Message = (frar.getStatu() == eStatu.Freeze.getValue()) ? "当前处于冻结状态，请勿重复操作！" : "当前处于未冻结状态，请勿重复操作！";
            return CommonResult.fail(Message);
        }
        String success = (frar.getStatu() == eStatu.Freeze.getValue()) ? "冻结成功！" : "解冻成功";
        String fail = (frar.getStatu() == eStatu.Freeze.getValue()) ? "冻结失败！" : "解冻失败";
        // A fresh object carrying only the id and the new status is passed to the update, not the
        // loaded row.
        RepairAdmin ra = new RepairAdmin();
        ra.setId(frar.getId());
        ra.setStatu(frar.getStatu());
        int result = repairAdminService.updateRepairAdmin(ra);
        System.out.println(result);
        return result > 0 ? CommonResult.ok(success) : CommonResult.fail(fail);
    }

    /**
     * 删除(根据id)
     */
    @Override
    public CommonResult deleteRepairAdminById(@RequestParam String id) {
        // Checking existence first makes a missing id report a not-found message instead of a
        // plain zero-row failure.
        RepairAdmin data = repairAdminService.getRepairById(id);
        if (data == null)
            return CommonResult.fail("当前数据不存在，删除失败！");
        int result = repairAdminService.deleteRepairAdminById(id);
        return result > 0 ? CommonResult.ok() : CommonResult.fail();
    }

    /**
     * 编辑
     */
    @Override
    public CommonResult updateRepairAdminById(updateRepairAdminRequest ra, @RequestHeader("user_head") String userhead, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        RepairAdmin data = repairAdminService.getRepairById(ra.getId());
        if (data == null)
            return CommonResult.fail("当前数据不存在，编辑失败！");
        // 获取操作人id
        String userID = AesUtils.decrypt(userhead);
        // 此处只有超级管理员才可以修改密码，使用当前登录人id获取其用户信息
        if (ra.getPassword() != null && !userID.equals(ra.getId())) {
            RepairAdmin operateData = repairAdminService.getRepairById(userID);
            if (operateData == null)
                return CommonResult.fail("操作身份不合法，编辑失败！");
            if (!data.getPassword().equals(AesUtils.encrypt(ra.getPassword())) && operateData.getIsSuper() != eIsSuper.Super.getValue()) {
                return CommonResult.fail("只有超级管理员才能更改密码！");
            }
        }
        int result = repairAdminService.updateRepairAdmin(ra);
        return result > 0 ? CommonResult.ok("编辑成功") : CommonResult.fail("编辑失败");
    }
}
