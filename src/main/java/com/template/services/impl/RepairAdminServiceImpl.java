/*
 * Provides create, lookup, update, delete and paged search of repair-admin rows through
 * RepairAdminMapper. Generic service methods come from ServiceImpl. Insert and the request-based
 * update pass passwords through AesUtils.encrypt, while the entity-based update writes fields
 * unchanged.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.repair.model.request.updateRepairAdminRequest;
import com.template.common.utils.AesUtils;
import com.template.mapper.RepairAdminMapper;
import com.template.model.pojo.RepairAdmin;
import com.template.model.result.PageUtils;
import com.template.services.RepairAdminService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class RepairAdminServiceImpl extends ServiceImpl<RepairAdminMapper,RepairAdmin> implements RepairAdminService {
    @Autowired
    private RepairAdminMapper repairAdminMapper;

    @Override
    public int insertRepairAdmin(RepairAdmin ra) {
        // Caller-supplied isSuper and statu are overwritten, so every admin created here starts
        // with both at 0.
        ra.setIsSuper(0);
        ra.setStatu(0);
        ra.setPassword(AesUtils.encrypt(ra.getPassword()));
        int result = repairAdminMapper.insert(ra);
        return result;
    }

    @Override
    public int deleteRepairAdminById(String id) {
        int result = repairAdminMapper.deleteById(id);
        return result;
    }

    @Override
    public RepairAdmin getRepairByAccount(String Account) {
        QueryWrapper<RepairAdmin> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("account",Account);
        // Returns null when no row has this account.
        RepairAdmin result = repairAdminMapper.selectOne(queryWrapper);
        return result;
    }

    @Override
    public RepairAdmin getRepairById(String id) {
        RepairAdmin result = repairAdminMapper.selectById(id);
        return result;
    }

    @Override
    public int updateRepairAdmin(updateRepairAdminRequest urar) {
        RepairAdmin ra = new RepairAdmin();
        ra.setId(urar.getId());
        // A null password leaves the field unset on the fresh entity, so only a supplied password
        // is encrypted and written.
        if (urar.getPassword()!=null){
            ra.setPassword(AesUtils.encrypt(urar.getPassword()));
        }
        ra.setUsername(urar.getUsername());
        ra.setPhone(urar.getPhone());
        int result = repairAdminMapper.updateById(ra);
        return result;
    }

    @Override
    public int updateRepairAdmin(RepairAdmin ra) {
        // Unlike the request overload, the password is written as given, so callers must pass an
        // already encrypted value.
        int result = repairAdminMapper.updateById(ra);
        return result;
    }

    @Override
    public PageUtils<RepairAdmin> queryPageList(int currentPage, int pageCount, String account, String phone, String userName) {
        //查询条件构造器
        Page<RepairAdmin> page = new Page<>(currentPage,pageCount);
        QueryWrapper<RepairAdmin> queryWrapper = new QueryWrapper<>();
        // Each filter is added only when its argument has text, and like matches substrings, so
        // phone "138" keeps any number containing 138.
        queryWrapper.like(StringUtils.hasText(account),"account",account);
        queryWrapper.like(StringUtils.hasText(phone),"phone",phone);
        queryWrapper.like(StringUtils.hasText(userName),"username",userName);
        IPage<RepairAdmin> result = repairAdminMapper.selectPage(page, queryWrapper);
        return new PageUtils<>(result);
    }
}
