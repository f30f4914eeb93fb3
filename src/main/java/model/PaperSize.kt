package model

/** One ID photo paper size offered on the first camera screen, with its icon: see [td.IdPhotoSize]. */
typealias PaperSize = td.IdPhotoSize
