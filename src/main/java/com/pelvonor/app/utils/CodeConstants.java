package com.pelvonor.app.utils;

/**
 * SUCCESS is 0 and every failure code is negative. PROXY_EXCEPTION (-11104) and PATH_ERROR
 * (-1104) are distinct values.
 */
public interface CodeConstants {
	int FAIL = -1;
	int SUCCESS = 0;

	int USER_NOT_LOGIN = -1000;// 用户未登录
	int TOKEN_EXPIRE = -1001;// 用户登录token过期
	int USER_NOT_HAS_AUTH = -1002;// 用户无权限操作
	int DEVICE_NOT_EXIST = -1003;// 设备不存在
	int USERNAME_PASSWORD_ERROR = -777;//用户账号密码错误
	int PATH_ERROR = -1104; //路径有误
	int PROXY_EXCEPTION = -11104;
	int PARAMS_NOT_NULL = -1105;//参数不能为空
	int PARAM_VALUE_EXIST = -1106;//参数内容已存在
	int GENERATE_SERIAL_FAIL = -1107;//序列号生成错误
	int OBJECT_NOT_EMPTY = -1108;//参数对象不能为空
	int  STATUS_ENUM_REPEAT = -1109 ;//方法中状态枚举值存在重复
	int PRE_STATUS_EXCEPTION = -1110 ;//前置状态有误
}
