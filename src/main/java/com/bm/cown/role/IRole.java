/*
 * Constants for user roles and work-order states.
 */
package com.bm.cown.role;

public interface IRole {

    public interface IPlayerRole {
        int CUSTOMER = 0;
        int ADMINISTRATOR = 1;
        int ENG = 2;
    }

    public interface IWOStatus {
        int UN_TRANSFER = 0;// 未派
        int UN_DISPATCH = 1;// 未分配
        int UN_HANDLE = 2;// 未处理
        int UN_CONFIRM = 3;// 未确认
        int FINISHED = 4;// 已完成
        int STOP = 5;// 已中止
        /**
         * Labels indexed by the status values above, for example `STATUS[UN_HANDLE]` is
         * `STATUS[2]`. The array order must therefore match those numbers.
         */
        String[] STATUS = {"未派", "未分配", "未处理", "未确认", "已完成", "已中止"};

    }
}
