/*
 * Exposes the writer profile endpoint, which loads one page of a user's data by writer id and page
 * number as an Observable. createRequest builds the proxy from WebAPIClient's shared Retrofit
 * instance on each call.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable

import jp.miratia.dto.writer.WriterDTO

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

public class WritersWebAPI {
    public interface Request {
        @GET("users/{id}.json")
        @Suppress("FunctionParameterNaming")
        public fun users(@Path("id") writerId: Int, @Query("page") page: Int): Observable<WriterDTO>
    }

    public fun createRequest(): Request {
        return WebAPIClient
            .retrofit
            .create(Request::class.java)
    }
}
