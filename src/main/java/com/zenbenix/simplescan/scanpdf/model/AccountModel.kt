/*
 * Holds account profile fields; each null constructor argument becomes an empty string, so every
 * property is non-null.
 */
package com.zenbenix.simplescan.scanpdf.model

class AccountModel(_id: String?, _name: String?, _email: String?, _author: String?, _photoUrl: String?) {
    var id: String = _id ?: ""
    var name: String = _name ?: ""
    var email: String = _email ?: ""
    var author: String = _author ?: ""
    var photoUrl: String = _photoUrl ?: ""
    override fun toString(): String {
        return "AccountModel(id='$id', name='$name', email='$email', author='$author', photoUrl='$photoUrl')"
    }

}
