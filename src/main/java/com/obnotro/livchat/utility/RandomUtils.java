/*
 * Draws bounded ints from one Random seeded with the clock at class load.
 */
package com.obnotro.livchat.utility;

import java.util.Random;

/**
 * 随机数生成工具
 */
public abstract class RandomUtils {
	public static final Random random = new Random(System.currentTimeMillis());
	
	// 返回 [nStart, nEnd-1] 范围内的一个随机数
	public static int nextRandomInt(int nStart, int nEnd)
	{
		// A bad range gives 0.
		if (nStart < 0 || nEnd - nStart <= 0)
			return 0;

		return random.nextInt(nEnd - nStart) + nStart;
	}
}
