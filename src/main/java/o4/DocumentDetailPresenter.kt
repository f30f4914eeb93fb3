package o4

/** The page presenter of the document detail screen: see [DocumentPresenterApi]. */
interface DocumentDetailPresenter : DocumentPresenterApi
