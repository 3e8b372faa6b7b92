/*
 * Carries the eight navigation arguments of the web feedback screen and converts them to and from
 * a Bundle or a SavedStateHandle under fixed string keys. toBundle and toSavedStateHandle write
 * every key, nulls included. fromBundle and fromSavedStateHandle read them back, so a value
 * written by one side survives a round trip through the matching reader. The readers require
 * "type" and "mood" and fill any other missing key with the same defaults the constructor
 * declares. Each object-valued field is stored as Parcelable when its class is Parcelable and
 * otherwise as Serializable, with the Parcelable check always tried first.
 */
package com.syrivan.feedback

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.models.FeedbackMood
import com.syrivan.models.HumanCategory
import com.syrivan.models.SNLFeedbackTruncated
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

/**
 * transitId and entityId default to -1 and planet defaults to HumanCategory.Self. Both readers
 * repeat these defaults literally, so changing one here means changing it there as well.
 */
data class WebFeedbackFragmentArgs(
	val type: FeedbackType,
	val mood: FeedbackMood,
	val transitId: Long = -1L,
	val entityId: Long = -1L,
	val date: ZonedDateTime? = null,
	val planet: HumanCategory = HumanCategory.Self,
	val snlFeedback: SNLFeedbackTruncated? = null,
	val previousFeedback: String? = null,
) : NavArgs {
	/**
	 * Writes each field under a key equal to its property name. Each branch is chosen by the
	 * field's class rather than by its value, so the same branch is taken on every call.
	 */
	@Suppress("CAST_NEVER_SUCCEEDS")
	fun toBundle(): Bundle {
		val result = Bundle()
		// type and mood are required, so a class that is neither Parcelable nor Serializable makes
		// this method throw instead of silently leaving the key out.
		if (Parcelable::class.java.isAssignableFrom(FeedbackType::class.java)) {
			result.putParcelable("type", this.type as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(FeedbackType::class.java)) {
			result.putSerializable("type", this.type as Serializable)
		} else {
			throw UnsupportedOperationException(FeedbackType::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		if (Parcelable::class.java.isAssignableFrom(FeedbackMood::class.java)) {
			result.putParcelable("mood", this.mood as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(FeedbackMood::class.java)) {
			result.putSerializable("mood", this.mood as Serializable)
		} else {
			throw UnsupportedOperationException(FeedbackMood::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		// Longs are written directly, and -1 is stored like any other value and read back as -1.
		result.putLong("transitId", this.transitId)
		result.putLong("entityId", this.entityId)
		// date, planet and snlFeedback have no else branch. If the class were neither Parcelable
		// nor Serializable, the key would simply be absent and the readers would substitute their
		// defaults.
		if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
			// A null date is still written, so the key exists and fromBundle reads it back as null
			// instead of falling to its default.
			result.putParcelable("date", this.date as Parcelable?)
		} else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
			result.putSerializable("date", this.date as Serializable?)
		}
		if (Parcelable::class.java.isAssignableFrom(HumanCategory::class.java)) {
			result.putParcelable("planet", this.planet as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(HumanCategory::class.java)) {
			result.putSerializable("planet", this.planet as Serializable)
		}
		if (Parcelable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java)) {
			result.putParcelable("snlFeedback", this.snlFeedback as Parcelable?)
		} else if (Serializable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java)) {
			result.putSerializable("snlFeedback", this.snlFeedback as Serializable?)
		}
		// putString with null still creates the key, and fromBundle's getString then returns that
		// null.
		result.putString("previousFeedback", this.previousFeedback)
		return result
	}

	/**
	 * Mirrors toBundle key for key, with the same exceptions for type and mood, producing a handle
	 * that fromSavedStateHandle can read.
	 */
	@Suppress("CAST_NEVER_SUCCEEDS")
	fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		if (Parcelable::class.java.isAssignableFrom(FeedbackType::class.java)) {
			result.set("type", this.type as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(FeedbackType::class.java)) {
			result.set("type", this.type as Serializable)
		} else {
			throw UnsupportedOperationException(FeedbackType::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		if (Parcelable::class.java.isAssignableFrom(FeedbackMood::class.java)) {
			result.set("mood", this.mood as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(FeedbackMood::class.java)) {
			result.set("mood", this.mood as Serializable)
		} else {
			throw UnsupportedOperationException(FeedbackMood::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		// Stored as boxed Long values, which is why fromSavedStateHandle must check them for null
		// when reading them back.
		result.set("transitId", this.transitId)
		result.set("entityId", this.entityId)
		if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
			result.set("date", this.date as Parcelable?)
		} else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
			result.set("date", this.date as Serializable?)
		}
		if (Parcelable::class.java.isAssignableFrom(HumanCategory::class.java)) {
			result.set("planet", this.planet as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(HumanCategory::class.java)) {
			result.set("planet", this.planet as Serializable)
		}
		if (Parcelable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java)) {
			result.set("snlFeedback", this.snlFeedback as Parcelable?)
		} else if (Serializable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java)) {
			result.set("snlFeedback", this.snlFeedback as Serializable?)
		}
		result.set("previousFeedback", this.previousFeedback)
		return result
	}

	companion object {
		/**
		 * Reads the keys written by toBundle. type and mood must be present and non-null,
		 * otherwise an IllegalArgumentException is thrown. For example, a bundle holding only type
		 * and mood yields transitId -1, entityId -1, date null, planet HumanCategory.Self,
		 * snlFeedback null and previousFeedback null.
		 */
		@JvmStatic
		@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
		fun fromBundle(bundle: Bundle): WebFeedbackFragmentArgs {
			// Sets the bundle's class loader so that Parcelable values of this app's classes can
			// be unmarshalled when bundle.get reads them below.
			bundle.classLoader = WebFeedbackFragmentArgs::class.java.classLoader
			val __type : FeedbackType?
			if (bundle.containsKey("type")) {
				if (Parcelable::class.java.isAssignableFrom(FeedbackType::class.java) ||
						Serializable::class.java.isAssignableFrom(FeedbackType::class.java)) {
					// bundle.get returns an untyped value that is cast here, so a value of another
					// class stored under "type" fails with ClassCastException.
					__type = bundle.get("type") as FeedbackType?
				} else {
					throw UnsupportedOperationException(FeedbackType::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				// A present key holding null is an error, and it is reported with a different
				// message than a missing key.
				if (__type == null) {
					throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
			}
			val __mood : FeedbackMood?
			if (bundle.containsKey("mood")) {
				if (Parcelable::class.java.isAssignableFrom(FeedbackMood::class.java) ||
						Serializable::class.java.isAssignableFrom(FeedbackMood::class.java)) {
					__mood = bundle.get("mood") as FeedbackMood?
				} else {
					throw UnsupportedOperationException(FeedbackMood::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__mood == null) {
					throw IllegalArgumentException("Argument \"mood\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"mood\" is missing and does not have an android:defaultValue")
			}
			val __transitId : Long?
			if (bundle.containsKey("transitId")) {
				// No null check is needed, because getLong returns a primitive and a present key
				// therefore always yields a number.
				__transitId = bundle.getLong("transitId")
			} else {
				// -1 is the same value the constructor uses as its default.
				__transitId = -1L
			}
			val __entityId : Long?
			if (bundle.containsKey("entityId")) {
				__entityId = bundle.getLong("entityId")
			} else {
				__entityId = -1L
			}
			val __date : ZonedDateTime?
			if (bundle.containsKey("date")) {
				if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java) ||
						Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
					__date = bundle.get("date") as ZonedDateTime?
				} else {
					throw UnsupportedOperationException(ZonedDateTime::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__date = null
			}
			val __planet : HumanCategory?
			if (bundle.containsKey("planet")) {
				if (Parcelable::class.java.isAssignableFrom(HumanCategory::class.java) ||
						Serializable::class.java.isAssignableFrom(HumanCategory::class.java)) {
					__planet = bundle.get("planet") as HumanCategory?
				} else {
					throw UnsupportedOperationException(HumanCategory::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				// planet is non-null in the constructor, so an explicit null is rejected even
				// though a missing key falls back to HumanCategory.Self.
				if (__planet == null) {
					throw IllegalArgumentException("Argument \"planet\" is marked as non-null but was passed a null value.")
				}
			} else {
				__planet = HumanCategory.Self
			}
			// snlFeedback, like date, is nullable, so a stored null passes through unchanged and
			// no null check follows.
			val __snlFeedback : SNLFeedbackTruncated?
			if (bundle.containsKey("snlFeedback")) {
				if (Parcelable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java) ||
						Serializable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java)) {
					__snlFeedback = bundle.get("snlFeedback") as SNLFeedbackTruncated?
				} else {
					throw UnsupportedOperationException(SNLFeedbackTruncated::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__snlFeedback = null
			}
			val __previousFeedback : String?
			if (bundle.containsKey("previousFeedback")) {
				// Uses getString, so a null stored by toBundle comes back as null.
				__previousFeedback = bundle.getString("previousFeedback")
			} else {
				__previousFeedback = null
			}
			// Arguments are passed positionally in constructor order. Reordering the constructor
			// parameters requires updating both this call and the one in fromSavedStateHandle.
			return WebFeedbackFragmentArgs(__type, __mood, __transitId, __entityId,
					__date, __planet, __snlFeedback, __previousFeedback)
		}

		/**
		 * Follows the same rules as fromBundle, with three differences: it uses the handle's typed
		 * get instead of casting bundle.get, it sets no class loader, and it rejects a present
		 * transitId or entityId that holds null.
		 */
		@JvmStatic
		@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebFeedbackFragmentArgs {
			val __type : FeedbackType?
			if (savedStateHandle.contains("type")) {
				if (Parcelable::class.java.isAssignableFrom(FeedbackType::class.java) ||
						Serializable::class.java.isAssignableFrom(FeedbackType::class.java)) {
					// The explicit type argument makes the handle return the stored value as
					// FeedbackType? without a separate cast.
					__type = savedStateHandle.get<FeedbackType?>("type") 
				} else {
					throw UnsupportedOperationException(FeedbackType::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__type == null) {
					throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
				}
			} else {
				throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
			}
			val __mood : FeedbackMood?
			if (savedStateHandle.contains("mood")) {
				if (Parcelable::class.java.isAssignableFrom(FeedbackMood::class.java) ||
						Serializable::class.java.isAssignableFrom(FeedbackMood::class.java)) {
					__mood = savedStateHandle.get<FeedbackMood?>("mood") 
				} else {
					throw UnsupportedOperationException(FeedbackMood::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__mood == null) {
					throw IllegalArgumentException("Argument \"mood\" is marked as non-null but was passed a null value")
				}
			} else {
				throw IllegalArgumentException("Required argument \"mood\" is missing and does not have an android:defaultValue")
			}
			val __transitId : Long?
			if (savedStateHandle.contains("transitId")) {
				__transitId = savedStateHandle["transitId"]
				// Unlike the bundle path, a present key can hold null here because the handle
				// stores boxed values, so the null is rejected explicitly.
				if (__transitId == null) {
					throw IllegalArgumentException("Argument \"transitId\" of type long does not support null values")
				}
			} else {
				__transitId = -1L
			}
			val __entityId : Long?
			if (savedStateHandle.contains("entityId")) {
				__entityId = savedStateHandle["entityId"]
				if (__entityId == null) {
					throw IllegalArgumentException("Argument \"entityId\" of type long does not support null values")
				}
			} else {
				__entityId = -1L
			}
			val __date : ZonedDateTime?
			if (savedStateHandle.contains("date")) {
				if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java) ||
						Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
					// A null written by toSavedStateHandle is returned as null, which the nullable
					// date field accepts.
					__date = savedStateHandle.get<ZonedDateTime?>("date") 
				} else {
					throw UnsupportedOperationException(ZonedDateTime::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__date = null
			}
			val __planet : HumanCategory?
			if (savedStateHandle.contains("planet")) {
				if (Parcelable::class.java.isAssignableFrom(HumanCategory::class.java) ||
						Serializable::class.java.isAssignableFrom(HumanCategory::class.java)) {
					// As in fromBundle, a present but null planet throws, while an absent planet
					// falls back to HumanCategory.Self.
					__planet = savedStateHandle.get<HumanCategory?>("planet") 
				} else {
					throw UnsupportedOperationException(HumanCategory::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__planet == null) {
					throw IllegalArgumentException("Argument \"planet\" is marked as non-null but was passed a null value")
				}
			} else {
				__planet = HumanCategory.Self
			}
			val __snlFeedback : SNLFeedbackTruncated?
			if (savedStateHandle.contains("snlFeedback")) {
				if (Parcelable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java) ||
						Serializable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java)) {
					__snlFeedback = savedStateHandle.get<SNLFeedbackTruncated?>("snlFeedback") 
				} else {
					throw UnsupportedOperationException(SNLFeedbackTruncated::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__snlFeedback = null
			}
			val __previousFeedback : String?
			if (savedStateHandle.contains("previousFeedback")) {
				// The value's type is inferred from the String? declaration, and a stored null
				// stays null.
				__previousFeedback = savedStateHandle["previousFeedback"]
			} else {
				__previousFeedback = null
			}
			// Builds the result with the same positional order as fromBundle, so both readers give
			// equal objects for equal stored values.
			return WebFeedbackFragmentArgs(__type, __mood, __transitId, __entityId,
					__date, __planet, __snlFeedback, __previousFeedback)
		}
	}
}
