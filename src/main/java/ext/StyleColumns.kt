package ext

import com.talmevia.bizuikit.common.bean.ComponentBean
import style.getColumnCount

/** The columns a flex row's style asks for, 3 when it names none. */
fun getStyleColumns(bean: ComponentBean<*>): Int = bean.getColumnCount(3)
