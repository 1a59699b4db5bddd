/*
 * Computes how to scale and offset a source size to fit a target size, returning a ScaleTypeResult
 * with the scaled width, scaled height and the x and y offsets. Each function first requires a
 * positive area on both sides. When the source is larger or smaller than the target on both axes,
 * it rescales one axis by its ratio and recurses once. That recursive call lands in a single-axis
 * branch that builds the result.
 */
package com.tencent.videocut.utils

/**
 * 中心剪裁
 *
 * [targetWidth] 目标宽度
 * [targetHeight] 目标高度
 * [sourceWidth] 源宽度
 * [sourceHeight] 源高度
 * @return 返回剪裁的参数
 */
fun calculateCenterCrop(
    sourceWidth: Int,
    sourceHeight: Int,
    targetWidth: Int,
    targetHeight: Int,
): ScaleTypeResult {
    // A zero edge makes a product 0 and skips straight to the default ScaleTypeResult.
    if (sourceWidth * sourceHeight > 0 && targetWidth * targetHeight > 0) {
        // xValue and yValue are the target-to-source ratios for each axis.
        val xValue = targetWidth.toFloat() / sourceWidth
        val yValue = targetHeight.toFloat() / sourceHeight
        return when {
            //源高大于目标高 and 源宽大于目标宽，当前缩放系数选择最大的
            sourceHeight > targetHeight && sourceWidth > targetWidth -> {
                //这里需要注意的是，如果先计算就是高，说明图片是扁平的，那么宽度需要刚好，高度需要占满
                if (yValue > xValue) {
                    // Example: source 2000x1000 into 1000x1000 gives x 0.5 and y 1.0, so the call
                    // recurses with 1000x500. That call takes the width branch with y 2.0 and
                    // returns (2000, 1000, 500, 0).
                    calculateCenterCrop(
                        targetWidth,
                        (sourceHeight * xValue).toInt(),
                        targetWidth,
                        targetHeight
                    )
                } else {
                    calculateCenterCrop(
                        (sourceWidth * yValue).toInt(),
                        targetHeight,
                        targetWidth,
                        targetHeight
                    )
                }
            }
            //源高大于目标高 and 源宽小于目标宽，高刚好（可能需要剪裁），宽需要填充
            sourceHeight >= targetHeight && sourceWidth <= targetWidth -> {
                //源图片高乘与X value就是该图片在屏幕内的真实高度，因为这时候按照X value方式缩放了，所以，其高度需要减去屏幕真实的高度
                //之后除以2就是上下两边裁切的边界
                val adjustHeight = (sourceHeight * xValue).toInt()
                // The offset is half the overflow via shr 1. Example: source 500x2000 into
                // 1000x1000 gives x 2.0 and adjustHeight 4000, so the result is (1000, 4000, 0,
                // 1500).
                ScaleTypeResult(
                    targetWidth,
                    adjustHeight,
                    0,
                    (adjustHeight - targetHeight) shr 1
                )
            }
            //源高小于目标高 and 源宽大于目标宽，宽刚好（可能需要剪裁），高需要填充
            sourceHeight <= targetHeight && sourceWidth >= targetWidth -> {
                // This mirrors the branch above: the height equals the target, the width keeps the
                // aspect ratio, and the x offset is half the excess width.
                val adjustWidth = (sourceWidth * yValue).toInt()
                ScaleTypeResult(
                    adjustWidth, targetHeight,
                    (adjustWidth - targetWidth) shr 1, 0
                )
            }
            //源高小于目标高 and 源宽小于目标宽，源图宽高都被填充
            else -> {
                // The rescaled source matches the target on one axis and exceeds it on the other,
                // so the recursive call ends in a single-axis branch.
                if (yValue > xValue) {
                    calculateCenterCrop(
                        (sourceWidth * yValue).toInt(),
                        targetHeight,
                        targetWidth,
                        targetHeight
                    )
                } else {
                    calculateCenterCrop(
                        targetWidth,
                        (sourceHeight * xValue).toInt(),
                        targetWidth,
                        targetHeight
                    )
                }
            }
        }
    }
    return ScaleTypeResult()
}

/**
 * 中心剪裁
 *
 * 计算该尺寸需要缩放到[target]的剪裁参数信息
 *
 * [target] 目标大小
 * @return 返回剪裁的参数
 */
fun Pair<Int, Int>.centerCrop(target: Pair<Int, Int>): ScaleTypeResult {
    // In both pairs, first is the width and second is the height.
    return calculateCenterCrop(first, second, target.first, target.second)
}

/**
 * Uses the same guard and one-level recursion as calculateCenterCrop, but its first branch keeps a
 * source that fits within the target at its own size.
 */
fun calculateCenterInside(
    sourceWidth: Int,
    sourceHeight: Int,
    targetWidth: Int,
    targetHeight: Int
): ScaleTypeResult {
    if (sourceWidth * sourceHeight > 0 && targetWidth * targetHeight > 0) {
        val xValue = targetWidth.toFloat() / sourceWidth
        val yValue = targetHeight.toFloat() / sourceHeight
        return when {
            //源高小于目标高 and 源宽小于目标宽，源图宽高都被填充
            sourceHeight <= targetHeight && sourceWidth <= targetWidth -> {
                // The offsets are half of source minus target, so here they are zero or negative;
                // for example, 500x400 in 1000x1000 gives (-250, -300).
                ScaleTypeResult(
                    sourceWidth, sourceHeight,
                    (sourceWidth - targetWidth) shr 1, (sourceHeight - targetHeight) shr 1
                )
            }
            //源高大于目标高 and 源宽小于目标宽，宽刚好（可能需要剪裁），高需要填充
            sourceHeight >= targetHeight && sourceWidth <= targetWidth -> {
                val adjustWidth = (sourceWidth * yValue).toInt()
                ScaleTypeResult(
                    adjustWidth, targetHeight,
                    (adjustWidth - targetWidth) shr 1, 0
                )
            }
            //源高小于目标高 and 源宽大于目标宽，高刚好（可能需要剪裁），宽需要填充
            sourceHeight <= targetHeight && sourceWidth >= targetWidth -> {
                //源图片高乘与X value就是该图片在屏幕内的真实高度，因为这时候按照X value方式缩放了，所以，其高度需要减去屏幕真实的高度
                //之后除以2就是上下两边裁切的边界
                val adjustHeight = (sourceHeight * xValue).toInt()
                ScaleTypeResult(
                    targetWidth,
                    adjustHeight,
                    0,
                    (adjustHeight - targetHeight) shr 1
                )
            }

            //源高大于目标高 and 源宽大于目标宽，当前缩放系数选择最大的
            else -> {
                //这里需要注意的是，如果先计算就是高，说明图片是扁平的，那么宽度需要刚好，高度需要占满
                if (yValue > xValue) {
                    calculateCenterInside(
                        (sourceWidth * yValue).toInt(),
                        targetHeight,
                        targetWidth,
                        targetHeight
                    )
                } else {
                    // Example: source 2000x4000 into 1000x1000 gives x 0.5 and y 0.25, so the call
                    // recurses with 1000x2000. That call takes the height branch with y 0.5 and
                    // returns (500, 1000, -250, 0).
                    calculateCenterInside(
                        targetWidth,
                        (sourceHeight * xValue).toInt(),
                        targetWidth,
                        targetHeight
                    )
                }
            }
        }
    }
    return ScaleTypeResult()
}

/**
 * centerInside
 *
 * 计算该尺寸需要缩放到[target]的剪裁参数信息
 *
 * [target] 目标大小
 * @return 返回剪裁的参数
 */
fun Pair<Int, Int>.centerInside(target: Pair<Int, Int>): ScaleTypeResult {
    // Passes the pairs through as (width, height) without changes.
    return calculateCenterInside(first, second, target.first, target.second)
}
