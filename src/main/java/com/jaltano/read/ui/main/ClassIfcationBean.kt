package com.jaltano.read.ui.main

/**
 * A category of the left column; color holds a color resource id.
 */
class ClassIfcationBean(val name: String, var color: Int)
