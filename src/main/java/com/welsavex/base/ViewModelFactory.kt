package com.welsavex.base

/** Makes the view models a store does not hold yet. */
interface ViewModelFactory {
	/**
	 * This default throws, so a factory must override one of the two create methods.
	 */
	fun <T : ViewModel> create(modelClass: Class<T>): T =
		throw UnsupportedOperationException("Factory.create(String) is unsupported. This Factory requires `CreationExtras` to be passed into `create` method.")

	/** extras carry the key the model is stored under (ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY). */
	fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)
}
