package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.template.model.pojo.HouseNumber;
import com.template.model.vo.HouseStateVo;

import java.util.Date;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 房间表 Mapper
 */
public interface HouseNumberMapper extends BaseMapper<HouseNumber> {

    /**
     * 房间及其在date时刻的状态与预约信息，keyWord匹配房间号或房型名称
     */
    @Select("<script>SELECT hn.id house_number_id, hn.house_id, hn.room_number house_number, hn.house_status, h.room_type house_type,"
            + " IFNULL(s.status, hn.status) status, h.room_name house_name, o.reserve_name, o.reserve_live_time, o.reserve_leave_time"
            + " FROM house_number hn JOIN house h ON h.id = hn.house_id AND h.deleted = 0"
            + " LEFT JOIN house_number_state s ON s.house_number_id = hn.id AND s.deleted = 0 AND s.start_time &lt;= #{date} AND s.end_time &gt;= #{date}"
            + " LEFT JOIN house_order o ON o.order_number = s.order_number AND o.deleted = 0"
            + " WHERE hn.deleted = 0"
            + "<if test='keyWord != null and keyWord != \"\"'> AND (hn.room_number LIKE CONCAT('%', #{keyWord}, '%') OR h.room_name LIKE CONCAT('%', #{keyWord}, '%'))</if>"
            + "<if test='houseType != null and houseType != \"\"'> AND h.room_type = #{houseType}</if>"
            + " ORDER BY hn.id</script>")
    IPage<HouseStateVo> houseStatePage(Page<HouseStateVo> page, @Param("keyWord") String keyWord, @Param("houseType") String houseType, @Param("date") Date date);
}
