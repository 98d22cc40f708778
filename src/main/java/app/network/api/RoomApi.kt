/*
 * Retrofit declarations for room endpoints, each returning an RxJava Observable that performs the
 * request when subscribed. Identifiers travel as query parameters, while write operations take a
 * RequestBody the caller has already built. Paths starting with "/" resolve against the host root
 * of the base URL.
 */
package app.network.api

import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import space.garlario.library.network.base.BooleanResponseBean
import space.garlario.library.network.base.MapResponseBean
import space.garlario.library.network.base.StringResponseBean
import space.garlario.x.module.home.bean.CreateRoomArea
import space.garlario.x.module.lantaren.bean.CreateRoom
import space.garlario.x.module.lantaren.bean.CreateRoomAsync
import space.garlario.x.module.lantaren.bean.LeaveRoom
import space.garlario.x.module.lantaren.bean.RoomDetail
import space.garlario.x.module.lantaren.bean.TokenBean
import space.garlario.x.module.lantaren.bean.UserRoomStatusEntity
import space.garlario.x.module.lantaren.bean.LantaRenListEntity
import space.garlario.x.module.lantaren.match.bean.MatchingResultEntity

/**
 * 房间聊天室相关api
 */
interface RoomApi {
    @GET("/basic/room/info")
    fun getBasicRoomInfo(): Observable<CreateRoomArea>

    /**
     * Returns a generic map response rather than a typed bean, so callers read its fields by key.
     */
    @GET("/room/outside/getUserNumAll")
    fun getUserNumAll(): Observable<MapResponseBean>

    @GET("/room/outside/getUserRoomStatus")
    fun getUserRoomStatus(
        @Query("uuid") uuid: String
    ): Observable<UserRoomStatusEntity>

    @POST("/match/createSyn")
    fun createMatch(@Body body: RequestBody): Observable<MatchingResultEntity>

    @POST("/room/inside/removeFromRoom")
    fun removeFromRoom(@Body body: RequestBody): Observable<BooleanResponseBean>

    @POST("/room/common/event")
    fun postRoomEvent(@Body body: RequestBody): Observable<StringResponseBean>

    @GET("/room/inside/joinRoom")
    fun joinRoom(@Query("roomUid") roomUid: String): Observable<CreateRoom>

    @GET("/room/inside/createAmongUsRoomAsyncAck")
    fun createAmongUsRoomAsyncAck(@Query("requestId") requestId: String): Observable<CreateRoom>

    /**
     * leaveRoom is a GET keyed by roomUid, while removeFromRoom posts a caller-built body.
     */
    @GET("/room/inside/leaveRoom")
    fun leaveRoom(@Query("roomUid") roomUid: String): Observable<LeaveRoom>

    @GET("/room/inside/getToken")
    fun getToken(@Query("roomUid") roomUid: String, @Query("uuid") uuid: String): Observable<TokenBean>

    /**
     * Posts the creation request and yields CreateRoomAsync; the ack endpoint takes a requestId
     * and yields the same CreateRoom type as joinRoom.
     */
    @POST("/room/inside/createAmongUsRoomAsync")
    fun createAmongUsRoomAsync(@Body body: RequestBody): Observable<CreateRoomAsync>

    /**
     * page and pageSize are sent unchanged, so whether the first page is 0 or 1 is not decided
     * here.
     */
    @GET("/room/outside/list/all")
    fun listAllRooms(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<LantaRenListEntity>

    /**
     * Visibility and notes changes both post caller-built bodies and return a string response
     * bean.
     */
    @POST("/room/inside/changeVisibility")
    fun changeVisibility(@Body body: RequestBody): Observable<StringResponseBean>

    @POST("/room/inside/changeNotes")
    fun changeNotes(@Body body: RequestBody): Observable<StringResponseBean>

    @GET("/room/outside/detail")
    fun getRoomDetail(@Query("roomUid") roomUid: String): Observable<RoomDetail>
}
