package listener

/**
 * 微信客服需要的一些事件监听
 */
interface ActionListener {
    /**
     * 利用一个字符串和四个int值即可封装微信需要处理的事件
     * @param toUser  微信服务器返回的用来确定收信方的字符串
     * @param eventType 事件类型,比如微信让开发者提交表单形式的信息,比如姓名和电话
     * @param openTypeAble 是否支持打开聊天现有的入口,也就是欢迎语上的一个带文字的入口
     * @param onClickLinkCustom 是否支持链接跳转自定义
     */
    fun onEvent(toUser:String,openTypeAble:Int,eventType:Int,openLogin:Int,onClickLinkCustom:Int)
}
