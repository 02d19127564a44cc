/*
 * Builds error-recovery functions for bookmark Observables, suitable for onErrorResumeNext. When
 * the failure is an HttpException with a chosen status, the error body is parsed with Moshi as the
 * success DTO and emitted as a normal value. Any other throwable is passed on unchanged. The three
 * private builders differ only in the DTO type, and the public functions bind them to 409 or 410.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.bookmark.BookmarkDTO
import jp.miratia.dto.magazine.BookmarkMagazineListItemDTO
import jp.miratia.dto.sku.SkuBookmarkDTO
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import retrofit2.HttpException

object BookmarkWebAPIUtil {
  /**
   * With 409, for example, a 409 response whose body parses becomes Observable.just(dto), while a
   * 500 is re-emitted as the original error.
   */
  private fun createBookmarkErrorResumeNextFunction(
    successCodeInError: Int,
  ): (Throwable) -> Observable<BookmarkDTO> {
    return { throwable: Throwable ->
      val httpException = throwable as? HttpException
      // A throwable that is not an HttpException gives a null code, which never matches the Int,
      // so it falls to the else branch.
      when (httpException?.code()) {
        successCodeInError -> {
          // string() reads the error body; if there is no body, parsing is skipped and the result
          // stays null.
          val errorBody = httpException?.response()?.errorBody()?.string()
          val successResponse = errorBody?.let {
            MoshiHolder.moshi
              .adapter(BookmarkDTO::class.java)
              .fromJson(it)
          }

          // A missing body and JSON that parses to null both end as a NullPointerException, not as
          // the original HTTP error.
          when (successResponse) {
            null -> Observable.error<BookmarkDTO>(NullPointerException())

            else -> Observable.just<BookmarkDTO>(successResponse)
          }
        }

        else -> Observable.error<BookmarkDTO>(throwable)
      }
    }
  }

  /**
   * Same recovery as above, parsing into BookmarkMagazineListItemDTO.
   */
  private fun createBookmarkErrorResumeNextFunctionForMagazine(
    successCodeInError: Int,
  ): (Throwable) -> Observable<BookmarkMagazineListItemDTO> {
    return { throwable: Throwable ->
      val httpException = throwable as? HttpException
      when (httpException?.code()) {
        successCodeInError -> {
          val errorBody = httpException?.response()?.errorBody()?.string()
          val successResponse = errorBody?.let {
            MoshiHolder.moshi
              .adapter(BookmarkMagazineListItemDTO::class.java)
              .fromJson(it)
          }

          when (successResponse) {
            null -> Observable.error<BookmarkMagazineListItemDTO>(NullPointerException())

            else -> Observable.just<BookmarkMagazineListItemDTO>(successResponse)
          }
        }

        else -> Observable.error<BookmarkMagazineListItemDTO>(throwable)
      }
    }
  }

  /**
   * Same recovery again, parsing into SkuBookmarkDTO.
   */
  private fun createSkuBookmarkErrorResumeNextFunction(
    successCodeInError: Int,
  ): (Throwable) -> Observable<SkuBookmarkDTO> {
    return { throwable: Throwable ->
      val httpException = throwable as? HttpException
      when (httpException?.code()) {
        successCodeInError -> {
          val errorBody = httpException?.response()?.errorBody()?.string()
          val successResponse = errorBody?.let {
            MoshiHolder.moshi
              .adapter(SkuBookmarkDTO::class.java)
              .fromJson(it)
          }

          when (successResponse) {
            null -> Observable.error<SkuBookmarkDTO>(NullPointerException())

            else -> Observable.just<SkuBookmarkDTO>(successResponse)
          }
        }

        else -> Observable.error<SkuBookmarkDTO>(throwable)
      }
    }
  }

  /**
   * 409 is the HTTP Conflict status; each call builds a new function.
   */
  fun conflictBookmark(): (Throwable) -> Observable<BookmarkDTO> =
    createBookmarkErrorResumeNextFunction(409)

  fun conflictMagazineBookmark(): (Throwable) -> Observable<BookmarkMagazineListItemDTO> =
    createBookmarkErrorResumeNextFunctionForMagazine(409)

  fun conflictSkuBookmark(): (Throwable) -> Observable<SkuBookmarkDTO> =
    createSkuBookmarkErrorResumeNextFunction(409)

  /**
   * 410 is the HTTP Gone status.
   */
  fun goneSkuBookmark(): (Throwable) -> Observable<SkuBookmarkDTO> =
    createSkuBookmarkErrorResumeNextFunction(410)

  fun goneBookmark(): (Throwable) -> Observable<BookmarkDTO> =
    createBookmarkErrorResumeNextFunction(410)

  fun goneMagazineBookmark(): (Throwable) -> Observable<BookmarkMagazineListItemDTO> =
    createBookmarkErrorResumeNextFunctionForMagazine(410)
}
