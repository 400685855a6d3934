package com.welsavex.base

/** A factory that also wants to see a model reused from the store. */
interface ViewModelFactoryCompat : ViewModelFactory
