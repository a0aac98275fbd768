/*
 * Lists the pages the web view can show as a sealed hierarchy: singleton objects that each carry a
 * display title and page slug, plus a Custom case built from arbitrary strings. Every case can
 * travel two ways. As a Parcelable, each object writes one marker int, and its creator reads that
 * int back and returns the same instance. As JSON, gson() handles the cases, and its factory must
 * list every subtype for polymorphic round trips. A new case needs both a CREATOR and a
 * registerSubtype line.
 */
package com.ralmevan.app.ui.screens.webview

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Values are fixed at construction; no case passes endPoint or description, so every case uses the
 * defaults.
 */
sealed class WebviewContent(
    val title: String,
    val slug: String,
    val endPoint: String = "api/static/public/page/",
    val description: String = ""
) : Parcelable {
    companion object {
        /**
         * Builds a new Gson on each call; decoding must use these same registrations or a
         * serialized case cannot be mapped back to its subtype.
         */
        fun gson(): Gson = GsonBuilder()
            .registerTypeAdapterFactory(
                RuntimeTypeAdapterFactory.of(WebviewContent::class.java)
                    .registerSubtype(Politics::class.java)
                    .registerSubtype(Rules::class.java)
                    .registerSubtype(About::class.java)
                    .registerSubtype(Fandomats::class.java)
                    .registerSubtype(Delivery::class.java)
                    .registerSubtype(Loyalty::class.java)
                    .registerSubtype(LoyaltyProgramRules::class.java)
                    .registerSubtype(Custom::class.java)
                    .registerSubtype(ClubRules::class.java)
            )
            .create()

    }

    /**
     * Singleton case; nothing is restored from the parcel, so the creator always yields this one
     * instance.
     */
    object ClubRules : WebviewContent(title = "Политика", slug = "club-rules") {
        @JvmField val CREATOR = object : Parcelable.Creator<ClubRules> {
            override fun createFromParcel(source: Parcel): ClubRules {
                // Reading the marker keeps the parcel position in step with the base
                // writeToParcel, so values that follow in the same parcel are read from the right
                // offset.
                source.readInt()
                return ClubRules
            }

            override fun newArray(size: Int): Array<ClubRules?> = arrayOfNulls(size)
        }
    }

    object Politics : WebviewContent(
        title = "Политика конфиденциальности",
        slug = "policy"
    ) {
        @JvmField val CREATOR = object : Parcelable.Creator<Politics> {
            override fun createFromParcel(source: Parcel): Politics {
                source.readInt()
                return Politics
            }

            override fun newArray(size: Int): Array<Politics?> = arrayOfNulls(size)
        }
    }


    object Rules : WebviewContent(
        title = "Обработка персональных данных",
        slug = "rules"
    ) {
        @JvmField val CREATOR = object : Parcelable.Creator<Rules> {
            override fun createFromParcel(source: Parcel): Rules {
                source.readInt()
                return Rules
            }

            override fun newArray(size: Int): Array<Rules?> = arrayOfNulls(size)
        }
    }

    object About : WebviewContent(
        title = "Контакты",
        slug = "about"
    ) {
        @JvmField val CREATOR = object : Parcelable.Creator<About> {
            override fun createFromParcel(source: Parcel): About {
                source.readInt()
                return About
            }

            override fun newArray(size: Int): Array<About?> = arrayOfNulls(size)
        }
    }

    object Fandomats : WebviewContent(
        title = "Карта фандоматов",
        slug = "fandomats-map"
    ) {
        @JvmField val CREATOR = object : Parcelable.Creator<Fandomats> {
            override fun createFromParcel(source: Parcel): Fandomats {
                source.readInt()
                return Fandomats
            }

            override fun newArray(size: Int): Array<Fandomats?> = arrayOfNulls(size)
        }
    }

    object Delivery : WebviewContent(
        title = "Доставка и возврат",
        slug = "delivery"
    ) {
        @JvmField val CREATOR = object : Parcelable.Creator<Delivery> {
            override fun createFromParcel(source: Parcel): Delivery {
                source.readInt()
                return Delivery
            }

            override fun newArray(size: Int): Array<Delivery?> = arrayOfNulls(size)
        }
    }

    object Loyalty : WebviewContent(
        title = "Скидки",
        slug = "loyalty-program"
    ) {
        @JvmField val CREATOR = object : Parcelable.Creator<Loyalty> {
            override fun createFromParcel(source: Parcel): Loyalty {
                source.readInt()
                return Loyalty
            }

            override fun newArray(size: Int): Array<Loyalty?> = arrayOfNulls(size)
        }
    }

    /**
     * Carries an empty title, unlike the other objects.
     */
    object LoyaltyProgramRules : WebviewContent(title = "", slug = "loyalty-program-rules") {
        @JvmField val CREATOR = object : Parcelable.Creator<LoyaltyProgramRules> {
            override fun createFromParcel(source: Parcel): LoyaltyProgramRules {
                source.readInt()
                return LoyaltyProgramRules
            }

            override fun newArray(size: Int): Array<LoyaltyProgramRules?> = arrayOfNulls(size)
        }
    }


    /**
     * desc becomes the inherited title and lug the slug. As a data class, two instances with equal
     * strings are equal, while the objects compare by identity.
     */
    data class Custom(val desc: String, val lug: String) : WebviewContent(desc, lug) {
        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Custom> {
                // Reads the strings in the order writeToParcel writes them; !! throws if either is
                // null.
                override fun createFromParcel(source: Parcel): Custom = Custom(
                    desc = source.readString()!!,
                    lug = source.readString()!!
                )

                override fun newArray(size: Int): Array<Custom?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Replaces the base marker write, so a Custom parcel holds only desc, then lug.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(desc)
            dest.writeString(lug)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Used by every object case; the marker's value is never checked by any creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

}
