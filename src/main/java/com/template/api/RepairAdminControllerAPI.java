/*
 * Declares the routes for managing repair-system users under /auto/repair-admin: create, page,
 * freeze, delete and update. Create, freeze and update bind a JSON body marked for validation. In
 * create and freeze, the BindingResult placed right after that body collects the validation errors
 * instead of failing the call, and paramUtils can join them into one message.
 */
package com.template.api;

import com.repair.model.request.freezeRepairAdminRequest;
import com.repair.model.request.updateRepairAdminRequest;
import com.template.model.pojo.RepairAdmin;
import com.template.model.result.CommonResult;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 维修系统用户管理接口
 */
@RequestMapping("/auto/repair-admin")
public interface RepairAdminControllerAPI {

    /**
     * Validation applies the non-blank checks declared on account, password and username.
     */
    @PostMapping("/insert")
    CommonResult InsertRepairAdmin(@RequestBody @Validated RepairAdmin ra, BindingResult bindingResult);

    /**
     * currentPage and pageCount are required; account, phone and userName are optional filters.
     */
    @GetMapping("/page")
    CommonResult queryPageRepairAdmins(@RequestParam int currentPage, @RequestParam int pageCount, String account, String phone, String userName);

    @PostMapping("/freeze")
    CommonResult freezeRepairAdminById(@RequestBody @Validated freezeRepairAdminRequest frar, BindingResult bindingResult);

    @DeleteMapping("/delete")
    CommonResult deleteRepairAdminById(@RequestParam String id);

    /**
     * Also requires the user_head request header; when it is absent the request fails before the
     * handler runs.
     */
    @PostMapping("/update")
    CommonResult updateRepairAdminById(@RequestBody @Validated updateRepairAdminRequest ra, @RequestHeader("user_head") String userhead, BindingResult bindingResult);
}
