package a3

/** The binding-based base screen under its other name: see [base.BaseActivity]. */
typealias BaseActivity<T> = base.BaseActivity<T>
