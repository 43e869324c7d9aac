package com.jaltano.read.ui.main

/**
 * An entry of data.json, hear.json or cartoon.json, read by Gson; exploreUrl may be missing.
 */
class ClassBean(val title: String, val sourceUrl: String, val exploreUrl: String?)
