/*
 * Keeps the old Corners name here as an alias of the shared data model, so existing imports still
 * compile.
 */
package com.elrino.core.scan.model

@Deprecated(
    """Definition moved to :core:common, this declaration is meant for sourcecode stability only.
        |If you are maintainer of this module, please update your code to use :core:common directly
    """,
    ReplaceWith(
        "com.elrino.core.data.model.Corners",
    ),
)
typealias Corners = com.elrino.core.data.model.Corners
