/*
 * One class with three shapes, chosen by constructor and recorded in type. Type 0 holds a context,
 * a location manager and default state. Type 1 holds a view-model store, a factory and creation
 * extras. Type 2 holds a name and a chain of value holders. get works only for type 1: it returns
 * the stored model for a key when that model has the requested class, and otherwise creates one
 * through the factory and stores it. toString renders type 2 as name{v1, v2}.
 */
package com.welsavex.base

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import android.location.LocationManager
import java.util.Arrays

class ViewModelStoreProvider {
	var type: Int
	var state: Any?
	val source: Any?
	val delegate: Any?

	constructor(name: String) {
		this.type = 2
		// This is the head node of the chain. toString starts from its next node, so the head's
		// own value is never printed.
		this.delegate = ValueHolder(25, false)
		this.state = this.delegate
		this.source = name
	}

	constructor(store: ViewModelStore, factory: ViewModelFactory?, defaultCreationExtras: CreationExtras) {
		this.type = 1
		this.source = store
		this.delegate = factory
		this.state = defaultCreationExtras
	}

	/**
	 * Without explicit extras, EmptyExtras.instance is used.
	 */
	constructor(store: ViewModelStore, factory: ViewModelFactory?) : this(store, factory, EmptyExtras.instance)

	constructor(context: Context, locationManager: LocationManager) {
		this.type = 0
		this.state = DefaultState()
		this.source = context
		this.delegate = locationManager
	}

	@Suppress("UNCHECKED_CAST")
	operator fun <T : ViewModel> get(modelClass: Class<T>, key: String): T  {
		val factory = delegate as ViewModelFactory?
		val store = source as ViewModelStore
		val map = store.map
		val viewModel = map[key]
		// A stored model of another class, or no model at all, falls through to creation.
		if (modelClass.isInstance(viewModel)) {
			if (factory is ViewModelFactoryCompat) {
				factory as ViewModelFactoryCompat
			}
			return viewModel as T
		}
		// The key is added to the extras' map under VIEW_MODEL_KEY before the factory runs.
		val extras = CreationParams(state as CreationExtras)
		(extras.map as LinkedHashMap<Any?, Any?>)[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key
		val newViewModel: ViewModel = try {
			factory!!.create(modelClass, extras)
		} catch (e: AbstractMethodError) {
			factory!!.create(modelClass)
		}
		val previous = map.put(key, newViewModel)
		// A model replaced under the same key is cleared. Asking for class B where an A is stored
		// clears the A.
		previous?.clear()
		return newViewModel as T
	}

	override fun toString(): String {
		return when (type) {
			2 -> {
				val builder = StringBuilder(32)
				builder.append(source as String?)
				builder.append('{')
				var holder = (delegate as ValueHolder).next as ValueHolder?
				var separator = ""
				while (holder != null) {
					val value = holder.value
					builder.append(separator)
					if (value != null && value.javaClass.isArray) {
						// Wrapping the value in a one-element array lets deepToString render any
						// array type, and the outer brackets are then trimmed. An IntArray of 1
						// and 2 gives [[1, 2]], printed as [1, 2].
						val text = Arrays.deepToString(arrayOf(value))
						builder.append(text, 1, text.length - 1)
					} else {
						builder.append(value)
					}
					holder = holder.next as ValueHolder?
					separator = ", "
				}
				builder.append('}').toString()
			}
			else -> super.toString()
		}
	}

	companion object {
		var instance: ViewModelStoreProvider? = null
	}

}
