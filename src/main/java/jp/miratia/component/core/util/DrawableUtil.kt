package jp.miratia.component.core.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.appcompat.content.res.AppCompatResources

object DrawableUtil {
    /**
     * 指定された色に色味付けした Drawable Object を返還する処理
     *
     * @param context Context
     * @param drawableRes Drawable リソース
     * @param color 指定の色
     *
     * @return 色味付けした Drawable Object
     */
    fun getTintedDrawable(context: Context, drawableRes: Int, @ColorInt color: Int): Drawable? {
        // Returns null when AppCompatResources.b yields none; otherwise the returned drawable itself is tinted.
        return AppCompatResources.getDrawable(context, drawableRes)?.mutate()?.apply {
            DrawableCompat.setTint(this, color)
        }
    }

    /**
     * 指定された色に色味付けした Drawable Object を返還する処理
     *
     * @param context Context
     * @param drawableRes Drawable リソース
     * @param colorRes 指定の色リソース
     *
     * @return 色味付けした Drawable Object
     */
    fun getTintedDrawableFromColorRes(
        context: Context,
        drawableRes: Int,
        colorRes: Int
    ): Drawable? {
        // Resolved against the context theme; an unknown colorRes throws
        // Resources.NotFoundException before any drawable is loaded.
        val color = ResourcesCompat.getColor(context.resources, colorRes, context.theme)
        return AppCompatResources.getDrawable(context, drawableRes)?.mutate()?.apply {
            DrawableCompat.setTint(this, color)
        }
    }
}
