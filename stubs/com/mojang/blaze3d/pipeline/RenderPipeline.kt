// Minecraft stand-in: nothing is drawn.
package com.mojang.blaze3d.pipeline

class RenderPipeline
