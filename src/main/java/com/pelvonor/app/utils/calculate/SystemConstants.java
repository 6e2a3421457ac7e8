package com.pelvonor.app.utils.calculate;

import java.math.RoundingMode;

/**
 * describe:系统常量接口
 *
 */
public interface SystemConstants {
	/** BigDecimal的精度 */
	public static final int BIG_DECIMAL_SCALE = 2;
	/** BigDecimal的舍入策略 */
	public static final RoundingMode BIG_DECIMAL_ROUNDING_MODE = RoundingMode.HALF_UP; // 四舍五入

}
